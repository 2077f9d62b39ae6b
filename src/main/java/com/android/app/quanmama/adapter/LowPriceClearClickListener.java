/*
 * Empties the low price input of one filter row when its clear icon is tapped. The
 * SearchTextWatcher that bindHolder attaches to that input then sees the empty text.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

class LowPriceClearClickListener implements View.OnClickListener {

    final SearchFilterAdapter2.FilterViewHolder holder;

    final SearchFilterAdapter2 outer;

    LowPriceClearClickListener(SearchFilterAdapter2 searchFilterAdapter2, SearchFilterAdapter2.FilterViewHolder filterViewHolder) {
        outer = searchFilterAdapter2;
        holder = filterViewHolder;
    }

    @Override
    public void onClick(View view) {
        holder.lowPriceInput.setText("");
    }
}

/*
 * Empties the high price input of one filter row when its clear icon is tapped. The
 * HighPriceTextWatcher on that input then hides the icon and stores the empty price.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

class HighPriceClearClickListener implements View.OnClickListener {

    final SearchFilterAdapter2.FilterViewHolder holder;

    final SearchFilterAdapter2 outer;

    HighPriceClearClickListener(SearchFilterAdapter2 searchFilterAdapter2, SearchFilterAdapter2.FilterViewHolder filterViewHolder) {
        outer = searchFilterAdapter2;
        holder = filterViewHolder;
    }

    @Override
    public void onClick(View view) {
        holder.highPriceInput.setText("");
    }
}

/*
 * Tracks the high price input of a price filter row and keeps the outer adapter's state in step
 * with it. After each edit it shows the clear icon only while there is text, and stores the text
 * as the adapter's highPrice. If a preset price option was selected, the edit also drops that
 * selection, because a typed price takes its place.
 */
package com.android.app.quanmama.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.utils.StringUtils;

class HighPriceTextWatcher implements TextWatcher {

    final SearchFilterAdapter2 outer;

    final SearchFilterAdapter2.FilterViewHolder holder;

    final SearchNavigatonNewModle navigation;
    final SearchFilterAdapter gridAdapter;

    HighPriceTextWatcher(SearchFilterAdapter2 searchFilterAdapter2, SearchFilterAdapter2.FilterViewHolder filterViewHolder, SearchNavigatonNewModle searchNavigatonNewModle, SearchFilterAdapter searchFilterAdapter) {
        outer = searchFilterAdapter2;
        holder = filterViewHolder;
        navigation = searchNavigatonNewModle;
        gridAdapter = searchFilterAdapter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (StringUtils.isEmpty(editable.toString())) {
            holder.highPriceDelete.setVisibility(View.GONE);
        } else if (holder.highPriceDelete.getVisibility() == View.GONE) {
            holder.highPriceDelete
                    .setVisibility(View.VISIBLE);
        }
        // A typed price overrides the preset: the group index becomes "-1" and the grid redraws
        // with nothing selected.
        if (outer.priceFilterSelected) {
            navigation.setDefaultItemIndex("-1");
            outer.lastDefaultItemIndex = "-1";
            outer.lastClickedItem = navigation;
            gridAdapter.setSelectedItem(-1);
            gridAdapter.notifyDataSetChanged();
        }
        // Cleared after every edit, so only the first edit after a preset choice resets the grid.
        // The flag becomes true again when FilterItemClickListener finishes a preset choice, or
        // when bindHolder finds a stored selection.
        outer.priceFilterSelected = false;
        outer.highPrice = editable.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }
}

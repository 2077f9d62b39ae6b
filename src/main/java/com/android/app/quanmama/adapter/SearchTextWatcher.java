/*
 * Watches the low-price input of the price filter. After each edit it shows the clear button when
 * there is text and hides it when the field is empty. If a preset price option was selected, it
 * clears that choice in the navigation model, in SearchFilterAdapter2's state and in the grid,
 * then stores the typed text as lowPrice.
 */
package com.android.app.quanmama.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.utils.StringUtils;

/**
 * edittext监听
 */
class SearchTextWatcher implements TextWatcher {
    final SearchFilterAdapter2 adapter2;
    final SearchFilterAdapter2.FilterViewHolder holder;
    final SearchNavigatonNewModle navModle;
    final SearchFilterAdapter adapter;

    SearchTextWatcher(SearchFilterAdapter2 adapter2, SearchFilterAdapter2.FilterViewHolder holder,
                      SearchNavigatonNewModle navModle, SearchFilterAdapter adapter) {
        this.adapter2 = adapter2;
        this.holder = holder;
        this.navModle = navModle;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isEmpty(s.toString())) {
            holder.lowPriceDelete.setVisibility(View.GONE);
        } else {
            if (holder.lowPriceDelete.getVisibility() == View.GONE) {
                holder.lowPriceDelete.setVisibility(View.VISIBLE);
            }
        }

        // Only the first edit after picking a preset resets it, because the flag is cleared right
        // afterwards; the grid is redrawn so that no cell stays highlighted.
        if (adapter2.priceFilterSelected) {
            navModle.setDefaultItemIndex("-1");
            adapter2.lastDefaultItemIndex = "-1";

            adapter2.lastClickedItem = navModle;
            adapter.setSelectedItem(-1);
            adapter.notifyDataSetChanged();
        }
        adapter2.priceFilterSelected = false;
        // The raw text is stored, including an empty string after the field is cleared.
        adapter2.lowPrice = s.toString();
    }
}

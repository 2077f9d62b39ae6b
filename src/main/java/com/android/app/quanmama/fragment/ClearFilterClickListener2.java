/*
 * Clears the filter state of a BaseHomeHeadListFragment when clicked. Both filter lists are
 * emptied and the adapter's low and high prices become empty strings.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class ClearFilterClickListener2 implements View.OnClickListener {
    final BaseHomeHeadListFragment fragment;

    ClearFilterClickListener2(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.filterModels.clear();
        this.fragment.filterTitles.clear();
        this.fragment.sfla_filter_adapter.setLowPrice("");
        this.fragment.sfla_filter_adapter.setHighPrice("");
        // This runs last, so the navigation update sees the lists and prices that were just
        // cleared.
        this.fragment.updateNavigation("1");
    }
}

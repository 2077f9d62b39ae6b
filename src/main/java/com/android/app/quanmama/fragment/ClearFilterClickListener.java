/*
 * Resets the search filter: clears the chosen filter models and titles, blanks the low and high
 * prices held by the filter adapter, then asks the fragment to rebuild its navigation with "1".
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class ClearFilterClickListener implements View.OnClickListener {
    final SearchListFragment fragment;

    ClearFilterClickListener(SearchListFragment searchListFragment) {
        this.fragment = searchListFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.filterModels.clear();
        this.fragment.filterTitles.clear();
        this.fragment.filterAdapter.setLowPrice("");
        this.fragment.filterAdapter.setHighPrice("");
        this.fragment.updateNavigation("1");
    }
}

/*
 * Reset handler for the search filter: it empties the chosen filter models and titles and clears
 * both price bounds in the adapter. It then asks the fragment to update navigation with the value
 * "1".
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class ResetSearchFilterClickListener implements View.OnClickListener {
    final BaseSearchHeadListFragment fragment;

    ResetSearchFilterClickListener(BaseSearchHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.filterModels.clear();
        fragment.filterTitles.clear();

        fragment.filterAdapter.setLowPrice("");
        fragment.filterAdapter.setHighPrice("");

        fragment.updateNavigation("1");
    }
}

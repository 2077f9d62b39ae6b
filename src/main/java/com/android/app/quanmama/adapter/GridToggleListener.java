/*
 * Click handler that passes the navigation adapter's current grid flag to its listener, then flips
 * that flag and redraws the adapter.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

class GridToggleListener implements View.OnClickListener {
    private final SearchNavigationAdapter navigationAdapter;

    GridToggleListener(SearchNavigationAdapter navigationAdapter) {
        this.navigationAdapter = navigationAdapter;
    }

    @Override
    public void onClick(View v) {
        // The listener gets the value from before the toggle below.
        navigationAdapter.listener.changeListOrGrid(navigationAdapter.taokeGrid);
        navigationAdapter.taokeGrid = !navigationAdapter.taokeGrid;
        navigationAdapter.notifyDataSetChanged();
    }
}

/*
 * On click, unless the callback says the filter cannot be checked, flips currentFilterSelect and
 * asks the callback to update the filter key list.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

class FilterToggleClickListener implements View.OnClickListener {
    final NewHomeAdapter adapter;

    FilterToggleClickListener(NewHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.callBack.filterCanCheck()) return;
        // Only 1 becomes 0; any other value, not just 0, becomes 1.
        if (adapter.currentFilterSelect == 1) {
            adapter.currentFilterSelect = 0;
        } else {
            adapter.currentFilterSelect = 1;
        }
        adapter.callBack.updateFilterKeyList();
    }
}

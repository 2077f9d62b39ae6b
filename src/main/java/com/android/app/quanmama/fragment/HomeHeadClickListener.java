package com.android.app.quanmama.fragment;

import android.view.View;

/**
 * Opens the all-stores view whenever the header is tapped.
 */
class HomeHeadClickListener implements View.OnClickListener {
    private final BaseHomeHeadListFragment fragment;

    HomeHeadClickListener(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openAllStores();
    }
}

package com.android.app.quanmama.fragment;

import android.view.View;

/**
 * Opens the all-stores view whenever the header is tapped.
 */
class MallsMoreClickListener implements View.OnClickListener {
    private final BaseHomeHeadListFragment fragment;

    MallsMoreClickListener(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openAllStores();
    }
}

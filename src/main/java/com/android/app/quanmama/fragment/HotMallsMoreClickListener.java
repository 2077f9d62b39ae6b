package com.android.app.quanmama.fragment;

import android.view.View;

/**
 * Click handler that ignores which view fired and always opens the store list through the
 * fragment.
 */
class HotMallsMoreClickListener implements View.OnClickListener {
    final BaseSearchHeadListFragment fragment;

    HotMallsMoreClickListener(BaseSearchHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openAllStores();
    }
}

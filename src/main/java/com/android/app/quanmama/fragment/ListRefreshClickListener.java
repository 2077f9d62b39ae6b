package com.android.app.quanmama.fragment;

import android.view.View;

import java.util.List;

class ListRefreshClickListener implements View.OnClickListener {
    final BaseHomeHeadListFragment fragment;
    final List list;

    ListRefreshClickListener(BaseHomeHeadListFragment BaseHomeHeadListFragment, List list2) {
        fragment = BaseHomeHeadListFragment;
        list = list2;
    }

    @Override
    public void onClick(View v) {
        // Rebinds the bar with the stored item count before showing the popup anchored on the
        // recycler.
        fragment.setupBarAdapters(list, fragment.barItemCount);
        fragment.showPopupAtLocation(fragment.youhuiRecycler);
    }
}

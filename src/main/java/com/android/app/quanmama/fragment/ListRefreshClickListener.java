package com.android.app.quanmama.fragment;

import android.view.View;

import java.util.List;

class ListRefreshClickListener implements View.OnClickListener {
    final BaseHomeHeadListFragment fragment;
    final List list;

    ListRefreshClickListener(BaseHomeHeadListFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // Builds the tag popup from the list first, then shows it anchored on the recycler.
        fragment.showExpandedBar(list, fragment.tagClickListener);
        fragment.showBarPopupAt(fragment.youhuiRecycler);
    }
}

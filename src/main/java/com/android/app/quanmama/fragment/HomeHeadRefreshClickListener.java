/*
 * Click handler that fills the fragment's expanded bar from its hot list and tag click listener,
 * then shows the bar popup anchored at the hot layout.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class HomeHeadRefreshClickListener implements View.OnClickListener {
    private final BaseHomeHeadListFragment fragment;

    HomeHeadRefreshClickListener(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showExpandedBar(fragment.hotYouhuiList, fragment.tagClickListener);
        fragment.showBarPopupAt(fragment.hotYouhuiLayout);
    }
}

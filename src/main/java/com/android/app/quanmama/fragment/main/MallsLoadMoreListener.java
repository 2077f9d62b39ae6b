package com.android.app.quanmama.fragment.main;

import android.view.View;

/**
 * 商城列表加载更多的监听
 * Load-more click listener for the mall list view.
 */
class MallsLoadMoreListener implements View.OnClickListener {
    final MallsFragment owner;

    MallsLoadMoreListener(MallsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // Loading more is left entirely to the list's own bottom handling.
        owner.listView.onBottomComplete();
    }
}

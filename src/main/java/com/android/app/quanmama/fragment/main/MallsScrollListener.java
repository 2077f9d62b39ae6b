/*
 * Shows the letter side bar on the malls page only while the list is scrolled past its first row.
 * The check runs on every scroll callback.
 */
package com.android.app.quanmama.fragment.main;

import android.view.View;
import android.widget.AbsListView;

/**
 * 首页的商城页滑动列表的监听
 * Scroll listener that toggles the letter sidebar visibility while scrolling.
 */
class MallsScrollListener implements AbsListView.OnScrollListener {
    final MallsFragment owner;

    MallsScrollListener(MallsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //滑过第一项后显示字母索引
        if (firstVisibleItem >= 1) {
            owner.sideBar.setVisibility(View.VISIBLE);
        } else {
            owner.sideBar.setVisibility(View.GONE);
        }
    }
}

/*
 * Handles a tap in a ListViewFragment's small navigation strip: a tap on a different tab selects
 * it, redraws and scrolls the strip to it, resets paging and the list, then requests the first
 * page again.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class NavigationItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {

    final ListViewFragment fragment;
    NavigationItemClickListener(ListViewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(View v, int pos, BannerModle modle) {
        // A tap on the tab that is already selected does nothing, so it never triggers a reload.
        if(fragment.smallNavigationAdapter.getCurrentSelectedItem() != pos) {
            fragment.smallNavigationAdapter.setCurrentSelectedItem(pos);
            fragment.smallNavigationAdapter.notifyDataSetChanged();
            fragment.smallNavigationRecycler.smoothScrollToPosition(pos);

            fragment.currentPage = 1; //重置当前页
            if(fragment.listAdapter != null) {
                fragment.listAdapter.clear();
            }
            if(fragment.dataList != null && fragment.dataList.size() > 0) {
                fragment.dataList.clear();
            }
            // The fragment's list state is reset before the new request is started.
            fragment.noMoreData = false;
            fragment.initYouHuiListHttpHelper();
        }
    }
}

package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class HomeTabItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {

    final BaseHomeHeadListFragment fragment;

    HomeTabItemClickListener(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position, BannerModle baseModle) {
        // Re-tapping the selected tab does nothing. A new tab redraws the selection, resets paging
        // to page 1 and requests data.
        if(fragment.baseSmallNavAdapter.getCurrentSelectedItem() != position) {
            fragment.baseSmallNavAdapter.setCurrentSelectedItem(position);
            fragment.baseSmallNavAdapter.notifyDataSetChanged();
            fragment.currentPage = 1;
            fragment.refreshing = false;
            fragment.requestData();
        }
    }
}

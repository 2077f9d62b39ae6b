package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class SmallNavigationItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {

    final BaseHomeHeadListFragment fragment;

    SmallNavigationItemClickListener(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position, BannerModle baseModle) {
        // Re-tapping the selected tab does nothing. A new tab redraws the selection, resets paging
        // to page 1 and requests data.
        if(fragment.smallNavAdapter.getCurrentSelectedItem() != position) {
            fragment.smallNavAdapter.setCurrentSelectedItem(position);
            fragment.smallNavAdapter.notifyDataSetChanged();
            fragment.currentPage = 1;
            fragment.isRefreshing = false;
            fragment.requestData();
        }
    }
}

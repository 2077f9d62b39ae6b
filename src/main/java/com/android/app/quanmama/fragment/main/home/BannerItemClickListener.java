/*
 * Handles a tap on a banner-bar item by moving the fragment's view pager to the same position and
 * marking the tapped view as selected.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class BannerItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final FuliAllFragment fragment;

    BannerItemClickListener(FuliAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, BannerModle banner) {
        fragment.viewPager.setCurrentItem(position);
        view.setSelected(true);
    }
}

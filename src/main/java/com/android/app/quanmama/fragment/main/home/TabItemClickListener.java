/*
 * Item click handler for FuliAllFragment's tab strip: it switches the view pager to the tapped
 * position and marks the tapped view selected, so tab indexes must match page indexes.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class TabItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final FuliAllFragment fragment;

    TabItemClickListener(FuliAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos, BannerModle modle) {
        this.fragment.viewPager.setCurrentItem(pos);
        view.setSelected(true);
    }
}

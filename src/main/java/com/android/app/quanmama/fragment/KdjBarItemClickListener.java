package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class KdjBarItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final KdjBarFragment fragment;

    KdjBarItemClickListener(KdjBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, BannerModle item) {
        // Set before the page switch, so page-change callbacks fired by setCurrentItem already see
        // it true; left false for the current page, which fires no callback to clear it. The
        // recycler position is used directly as the pager page index.
        this.fragment.loaded = this.fragment.viewPager.getCurrentItem() != position;
        this.fragment.viewPager.setCurrentItem(position);
        view.setSelected(true);
    }
}

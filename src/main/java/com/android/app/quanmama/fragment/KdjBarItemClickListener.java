package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class KdjBarItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final KdjBarFragment fragment;

    KdjBarItemClickListener(KdjBarFragment paramKdjBarFragment) {
        this.fragment = paramKdjBarFragment;
    }

    @Override
    public void onItemClick(View paramView, int paramInt, BannerModle paramBannerModle) {
        // Set before the page switch, so page-change callbacks fired by setCurrentItem already see
        // it true; left false for the current page, which fires no callback to clear it. The
        // recycler position is used directly as the pager page index.
        this.fragment.loaded = this.fragment.viewPager.getCurrentItem() != paramInt;
        this.fragment.viewPager.setCurrentItem(paramInt);
        paramView.setSelected(true);
    }
}

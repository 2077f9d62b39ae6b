package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class SearchItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final QuanSearchActivity activity;

    SearchItemClickListener(QuanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, BannerModle bannerModle) {
        // The fragment may be null; when present, it gets the clicked position before the activity
        // handles the click.
        if (activity.searchFragment != null) {
            activity.searchFragment.initBannerData(position);
        }
        activity.selectBanner(position, view, bannerModle);
    }
}

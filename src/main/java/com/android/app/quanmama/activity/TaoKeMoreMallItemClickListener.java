/*
 * Recycler item-click handler for BannerModle rows. The clicked view and position are ignored, and
 * only the banner is handed to TaoKeMoreMallActivity.hotCategoryClickAction for handling.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class TaoKeMoreMallItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final TaoKeMoreMallActivity activity;

    TaoKeMoreMallItemClickListener(TaoKeMoreMallActivity taoKeMoreMallActivity) {
        this.activity = taoKeMoreMallActivity;
    }

    @Override
    public void onItemClick(View view, int position, BannerModle banner) {
        this.activity.hotCategoryClickAction(banner);
    }
}

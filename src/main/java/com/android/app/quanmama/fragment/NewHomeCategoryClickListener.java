package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

/**
 * Routes a tapped category straight to hotCategoryClickAction using the model the adapter
 * supplies, without reading JSON from the item view and without a tracking Bundle; itemView and
 * position are not used.
 */
class NewHomeCategoryClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {

    final NewHomeFragment fragment;

    NewHomeCategoryClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position, BannerModle baseModle) {
        fragment.activity.hotCategoryClickAction(baseModle);
    }
}

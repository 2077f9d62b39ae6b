/*
 * Forwards a clicked hot-category model to the activity's single-argument hotCategoryClickAction;
 * the view and position are ignored.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class HotCategoryClickListener2 implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final NewHomeAdapter adapter;

    HotCategoryClickListener2(NewHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position, BannerModle modle) {
        adapter.activity.hotCategoryClickAction(modle);
    }
}

/*
 * List item click handler for mall banners: it passes the clicked banner to the activity's
 * category navigation with no tracking bundle, and ignores the view and the position.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class TaoKeBannerItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final TaoKeMallsFragment fragment;

    TaoKeBannerItemClickListener(TaoKeMallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, BannerModle item) {
        fragment.activity.hotCategoryClickAction(item);
    }
}

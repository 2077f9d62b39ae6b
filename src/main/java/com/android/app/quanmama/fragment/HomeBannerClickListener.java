/*
 * Forwards a tapped NewHomeFragment banner to the activity's hotCategoryClickAction.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class HomeBannerClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final NewHomeFragment fragment;

    HomeBannerClickListener(NewHomeFragment newHomeFragment) {
        this.fragment = newHomeFragment;
    }

    @Override
    public void onItemClick(View view, int position, BannerModle model) {
        // Uses the model the adapter passes in.
        this.fragment.activity.hotCategoryClickAction(model);
    }
}

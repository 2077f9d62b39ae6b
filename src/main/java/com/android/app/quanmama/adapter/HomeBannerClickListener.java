/*
 * Opens the tapped home banner: on each click it builds a new tracking Bundle from the adapter's
 * bundle and hands the banner and that Bundle to the adapter's activity.
 */
package com.android.app.quanmama.adapter;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class HomeBannerClickListener implements View.OnClickListener {
    final NewHomeAdapter adapter;
    final BannerModle banner;

    HomeBannerClickListener(NewHomeAdapter adapter, BannerModle banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The Bundle is filled here first, so that hotCategoryClickAction receives the tracking
        // page name along with the banner.
        this.adapter.activity.setTrackPageName(adapter.bundle, bundle);
        adapter.activity.hotCategoryClickAction(banner, bundle);
    }
}

/*
 * Tracks and opens a tapped banner: each click builds a new Bundle, lets the adapter's activity
 * copy the page name into it, then passes the banner and Bundle to hotCategoryClickAction.
 */
package com.android.app.quanmama.adapter;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class HomeBannerTrackClickListener implements View.OnClickListener {
    final NewHomeAdapter adapter;
    final BannerModle banner;

    HomeBannerTrackClickListener(NewHomeAdapter adapter, BannerModle banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Page tracking must run before the click action, because the action reads the Bundle
        // filled here.
        this.adapter.activity.setTrackPageName(adapter.bundle, bundle);
        adapter.activity.hotCategoryClickAction(banner, bundle);
    }
}

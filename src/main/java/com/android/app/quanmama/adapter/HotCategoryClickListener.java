/*
 * Click handler for a hot-category banner on the home adapter: it builds a fresh Bundle, lets the
 * host activity add tracking page data from the adapter's bundle, then passes the banner and that
 * Bundle to the activity's hot-category action.
 */
package com.android.app.quanmama.adapter;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class HotCategoryClickListener implements View.OnClickListener {
    final NewHomeAdapter adapter;
    final BannerModle modle;

    HotCategoryClickListener(NewHomeAdapter adapter, BannerModle bannerModle) {
        this.adapter = adapter;
        this.modle = bannerModle;
    }

    @Override
    public void onClick(View v) {
        Bundle bundleArgs = new Bundle();
        // This runs first, so the action call gets the Bundle after setTrackPageName has had the
        // chance to write to it.
        this.adapter.activity.setTrackPageName(this.adapter.bundle, bundleArgs);
        this.adapter.activity.hotCategoryClickAction(this.modle, bundleArgs);
    }
}

/*
 * Handles a click on one image of the three-image banner in the search page. It builds a tracking
 * bundle, runs the activity's category click action for the banner, and then logs a Umeng event.
 */
package com.android.app.quanmama.fragment.main;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.BannerThreeImages;

/**
 * Banner 3张图 的处理监听
 * Click listener for the three-image banner row in search results.
 */
class SearchBannerClickListener implements BannerThreeImages.BannerClickListener {
    final SearchFragment owner;
    /**
     * section, name and bannerKey are only forwarded to addUmengEventTrack, with the clicked
     * banner's title as the last argument.
     */
    final String section;
    final String name;
    final String bannerKey;

    SearchBannerClickListener(SearchFragment fragment, String section, String name, String bannerKey) {
        this.owner = fragment;
        this.section = section;
        this.name = name;
        this.bannerKey = bannerKey;
    }

    @Override
    public void onBannerClick(View view, BannerModle banner) {
        // setTrackPageName fills the bundle from the fragment's arguments before
        // hotCategoryClickAction receives it, so these two calls must stay in this order.
        Bundle bundle = new Bundle();
        this.owner.activity.setTrackPageName(this.owner.arguments, bundle);
        this.owner.activity.hotCategoryClickAction(banner, bundle);
        this.owner.activity.addUmengEventTrack(this.owner.activity, this.section, this.name, this.bannerKey, banner.getBanner_title());
    }
}

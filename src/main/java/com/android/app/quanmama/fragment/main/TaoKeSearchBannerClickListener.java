/*
 * Handles a click on one image of the three-image banner in the coupon search page. It builds a
 * tracking bundle, runs the activity's category click action for the banner, and then logs a Umeng
 * event.
 */
package com.android.app.quanmama.fragment.main;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.BannerThreeImages;

class TaoKeSearchBannerClickListener implements BannerThreeImages.BannerClickListener {
    final TaoKeSearchFragment owner;
    /**
     * section, name and bannerKey are only used as the Umeng event arguments. The caller passes
     * them in the order section, name, key.
     */
    final String section;
    final String name;
    final String bannerKey;

    TaoKeSearchBannerClickListener(TaoKeSearchFragment taoKeSearchFragment, String section, String name, String bannerKey) {
        this.owner = taoKeSearchFragment;
        this.section = section;
        this.name = name;
        this.bannerKey = bannerKey;
    }

    @Override
    public void onBannerClick(View view, BannerModle banner) {
        // The bundle gets its tracking page name from the fragment's arguments before
        // hotCategoryClickAction reads it.
        Bundle bundle = new Bundle();
        this.owner.activity.setTrackPageName(this.owner.arguments, bundle);
        this.owner.activity.hotCategoryClickAction(banner, bundle);
        this.owner.activity.addUmengEventTrack(this.owner.activity, this.section, this.name, this.bannerKey, banner.getBanner_title());
    }
}

/*
 * Handles a tap on one banner of a three-image banner view: a fresh Bundle gets the tracking page
 * name from the adapter's bundle, the activity acts on the banner with that Bundle, and then an
 * analytics event is reported with the fixed category, action and label plus the banner title.
 */
package com.android.app.quanmama.adapter;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.BannerThreeImages;

//banner点击监听器
class BannerClickListener implements BannerThreeImages.BannerClickListener {
    private final NewHomeAdapter adapter;
    private final String eventCategory;
    private final String eventAction;
    private final String eventLabel;

    BannerClickListener(NewHomeAdapter adapter, String eventCategory, String eventAction, String eventLabel) {
        this.adapter = adapter;
        this.eventCategory = eventCategory;
        this.eventAction = eventAction;
        this.eventLabel = eventLabel;
    }

    @Override
    public void onBannerClick(View view, BannerModle bannerModle) {
        Bundle bundle = new Bundle();
        // The page name must be in the Bundle before hotCategoryClickAction runs, because that
        // call receives the same Bundle.
        adapter.activity.setTrackPageName(adapter.bundle, bundle);
        adapter.activity.hotCategoryClickAction(bannerModle, bundle);
        //友盟上报
        adapter.activity.addUmengEventTrack(adapter.activity, eventCategory, eventAction, eventLabel, bannerModle.getBanner_title());
    }
}

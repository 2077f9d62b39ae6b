/*
 * Handles clicks on a BannerThreeImages strip. Each click navigates to the tapped banner through
 * hotCategoryClickAction, then records an analytics event. The event id, name and parameter key
 * come from the constructor and the banner title is the value, so one class serves several strips
 * with different tracking labels.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.BannerThreeImages;

class BannerThreeImagesClickListener implements BannerThreeImages.BannerClickListener {

    final BaseSearchHeadListFragment fragment;
    final String eventId;
    final String eventName;
    final String eventParam;

    BannerThreeImagesClickListener(BaseSearchHeadListFragment fragment, String eventId, String eventName, String eventParam) {
        this.fragment = fragment;
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventParam = eventParam;
    }

    @Override
    public void onBannerClick(View v, BannerModle bannerModle) {
        Bundle bundle = new Bundle();
        // The tracking Bundle is filled before navigation so the opened page receives the current
        // page name.
        fragment.activity.setTrackPageName(fragment.arguments,bundle);
        fragment.activity.hotCategoryClickAction(bannerModle,bundle);
        fragment.activity.addUmengEventTrack(fragment.activity, eventId, eventName,
                eventParam, bannerModle.getBanner_title());
    }
}

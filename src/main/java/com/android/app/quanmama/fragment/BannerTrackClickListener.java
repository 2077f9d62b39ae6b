/*
 * Banner click handler for the home head list: it fills a fresh bundle with the tracking page name
 * and offers the banner to the fragment's own handler. It uses the activity's category navigation
 * only if that handler returns false, and always logs an analytics event.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.BannerThreeImages;

class BannerTrackClickListener implements BannerThreeImages.BannerClickListener {
    final BaseHomeHeadListFragment fragment;
    final String eventId;
    final String eventName;
    final String eventKey;

    BannerTrackClickListener(BaseHomeHeadListFragment fragment, String eventId, String eventName, String eventKey) {
        this.fragment = fragment;
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventKey = eventKey;
    }

    @Override
    public void onBannerClick(View view, BannerModle item) {
        Bundle bundle = new Bundle();
        fragment.activity.setTrackPageName(fragment.arguments, bundle);
        // the default navigation only runs when the fragment did not handle the banner itself
        if (!BaseHomeHeadListFragment.refreshSingleBanner(fragment, item)) {
            fragment.activity.hotCategoryClickAction(item, bundle);
        }
        // The event is logged on both paths, with the banner title as its value and the stored id,
        // name and key.
        fragment.activity.addUmengEventTrack(fragment.activity, eventId, eventName, eventKey, item.getBanner_title());
    }
}

/*
 * Click handler for the welfare bulletin banner, reached through the factory's fragment. When a
 * banner is set, it fills a bundle with the page tracking name from the fragment's arguments and
 * passes the banner and bundle to the activity's hotCategoryClickAction. It then records a
 * tracking event with the banner title.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;

class WelfareBannerClickListener implements View.OnClickListener {
    private final BulletinViewFactory factory;

    WelfareBannerClickListener(BulletinViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onClick(View v) {
        // With a null banner the click does nothing, not even the tracking event.
        if (factory.fragment.welfareSwitchBanner != null) {
            Bundle b = new Bundle();
            factory.fragment.activity.setTrackPageName(factory.fragment.arguments, b);
            factory.fragment.activity.hotCategoryClickAction(factory.fragment.welfareSwitchBanner, b);
            BaseActivity activity = factory.fragment.activity;
            activity.addUmengEventTrack(activity, "home_welfare_bulletin", "优惠快报", "position", factory.fragment.welfareSwitchBanner.getBanner_title());
        }
    }
}

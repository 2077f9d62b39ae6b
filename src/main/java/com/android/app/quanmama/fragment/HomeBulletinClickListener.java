/*
 * Handles a click on a banner text view, and does nothing while the fragment has no current
 * banner. Otherwise it writes the page name into a fresh bundle, hands the banner and bundle to
 * the activity's click action, and reports an event named home_welfare_bulletin carrying the
 * banner title.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;

class HomeBulletinClickListener implements View.OnClickListener {
    final BannerViewFactory factory;

    HomeBulletinClickListener(BannerViewFactory viewFactory) {
        this.factory = viewFactory;
    }

    @Override
    public void onClick(View view) {
        if (this.factory.fragment.currentBanner != null) {
            Bundle bundle = new Bundle();
            BaseHomeHeadListNewFragment fragment = this.factory.fragment;
            fragment.activity.setTrackPageName(fragment.arguments, bundle);
            fragment.activity.hotCategoryClickAction(fragment.currentBanner, bundle);
            BaseActivity activity = fragment.activity;
            activity.addUmengEventTrack(activity, "home_welfare_bulletin", "优惠快报", "position", fragment.currentBanner.getBanner_title());
        }
    }
}

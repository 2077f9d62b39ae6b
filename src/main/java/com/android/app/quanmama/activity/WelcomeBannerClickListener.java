/*
 * Click on the splash banner: logs a "kai_ping" click event with the banner title through
 * addUmengEventTrack, then opens the banner's target. The activity and the banner are both read
 * from the image listener that created this handler.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WelcomeBannerClickListener implements android.view.View.OnClickListener {
    final WelcomeBannerImageListener imageListener;

    WelcomeBannerClickListener(WelcomeBannerImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public void onClick(View view) {
        BaseActivity activity = imageListener.activity;
        activity.addUmengEventTrack(activity, "kai_ping", "\u5f00\u5c4f_\u70b9\u51fb", "click", imageListener.banner.getBanner_title());
        imageListener.activity.openBannerTarget(imageListener.banner);
    }
}

/*
 * Watches the splash banner image load. A failure goes straight to the main screen. A successful
 * final image marks the ad as shown and logs a "kai_ping" read event. It then reveals the skip
 * progress view and the banner, wires their clicks and starts the countdown.
 */
package com.android.app.quanmama.activity;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.CircleProgressView;
import com.facebook.drawee.controller.BaseControllerListener;

class WelcomeBannerImageListener extends BaseControllerListener {
    final WelcomeActivity activity;
    final BannerModle banner;
    final TextView bannerView;

    WelcomeBannerImageListener(WelcomeActivity activity, BannerModle banner, TextView bannerView) {
        this.activity = activity;
        this.banner = banner;
        this.bannerView = bannerView;
    }

    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        activity.jumpToMain();
    }

    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        activity.adDisplayed = true;
        activity.addUmengEventTrack(activity, "kai_ping", "\u5F00\u5C4F_\u67E5\u770B", "read", banner.getBanner_title());
        // progressView is looked up only here, so it stays unset until an image has loaded.
        activity.progressView = (CircleProgressView) activity.findViewById(R.id.cpv_skip);
        activity.progressView.setVisibility(View.VISIBLE);
        bannerView.setVisibility(View.VISIBLE);
        activity.progressView.setOnClickListener(new WelcomeSkipClickListener(this));
        // The countdown uses the first entry of bannerList, not the banner held by this listener.
        activity.startProgress(activity.bannerList.get(0));
        bannerView.setOnClickListener(new WelcomeBannerClickListener(this));
    }

    public void onIntermediateImageFailed(String id, Throwable throwable) {
        super.onIntermediateImageFailed(id, throwable);
    }
}

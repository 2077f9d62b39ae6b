/*
 * Image-load callback for the welcome screen's banner. A failed load jumps straight to the main
 * screen. A finished load marks the ad as displayed, records a view event, shows the skip progress
 * view and the banner, attaches their click handlers and starts the progress.
 */
package com.android.app.quanmama.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.CircleProgressView;
import com.android.chenye.image.LoadCallback;

class WelcomeBannerCallback implements LoadCallback<Drawable> {
    final WelcomeActivity activity;
    final BannerModle banner;
    final TextView bannerView;

    WelcomeBannerCallback(WelcomeActivity activity, BannerModle banner, TextView bannerView) {
        this.activity = activity;
        this.banner = banner;
        this.bannerView = bannerView;

    }

    public void onError(Throwable throwable) {
        activity.jumpToMain();

    }

    public void onFinish(Drawable drawable) {
        activity.adDisplayed = true;
        activity.addUmengEventTrack(activity, "kai_ping", "开屏_查看", "read", banner.getBanner_title());
        activity.progressView = (CircleProgressView) activity.findViewById(R.id.cpv_skip);
        activity.progressView.setVisibility(View.VISIBLE);
        bannerView.setVisibility(View.VISIBLE);

        activity.progressView.setOnClickListener(new WelcomeSkipClickListener2(this));
        // The progress starts from bannerList.get(0) rather than the banner field, so bannerList
        // must not be empty.
        activity.startProgress(activity.bannerList.get(0));
        bannerView.setOnClickListener(new WelcomeBannerClickListener2(this));

    }
}

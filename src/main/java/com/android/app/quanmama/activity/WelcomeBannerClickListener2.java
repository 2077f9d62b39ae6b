/*
 * Banner click handler that records a click event with the banner title and then opens the
 * banner's target, reaching both through the owning callback.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WelcomeBannerClickListener2 implements android.view.View.OnClickListener {
    final WelcomeBannerCallback owner;

    WelcomeBannerClickListener2(WelcomeBannerCallback owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.activity.addUmengEventTrack(owner.activity, "kai_ping", "开屏_点击", "click", owner.banner.getBanner_title());
        owner.activity.openBannerTarget(owner.banner);
    }
}

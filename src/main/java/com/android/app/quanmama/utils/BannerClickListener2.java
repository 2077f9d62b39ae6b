/*
 * Click handler for a shown banner: on click it hands the banner model to the activity's
 * hot-category action, then takes the banner view out of its container so the banner disappears.
 */
package com.android.app.quanmama.utils;

import android.view.View;
import android.widget.FrameLayout;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

class BannerClickListener2 implements View.OnClickListener {
    final BaseActivity activity;
    final BannerModle banner;
    final FrameLayout container;
    final View bannerView;

    BannerClickListener2(BaseActivity activity, BannerModle banner, FrameLayout container, View bannerView) {
        this.activity = activity;
        this.banner = banner;
        this.container = container;
        this.bannerView = bannerView;
    }

    @Override
    public void onClick(View view) {
        this.activity.hotCategoryClickAction(this.banner);
        // Removal runs after the action call, so if hotCategoryClickAction throws, the banner
        // stays attached.
        this.container.removeView(this.bannerView);
    }
}

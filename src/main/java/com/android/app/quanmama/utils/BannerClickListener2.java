package com.android.app.quanmama.utils;

import android.view.View;
import android.widget.FrameLayout;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

class BannerClickListener2 implements View.OnClickListener {
    final BaseActivity val$baseActivity;
    final BannerModle val$banner;
    final FrameLayout val$container;
    final View val$item_banner;

    BannerClickListener2(BaseActivity baseActivity, BannerModle bannerModle, FrameLayout frameLayout, View view) {
        this.val$baseActivity = baseActivity;
        this.val$banner = bannerModle;
        this.val$container = frameLayout;
        this.val$item_banner = view;
    }

    @Override
    public void onClick(View view) {
        // The banner's click action runs first, and then this banner's view is removed from its
        // container, so one click both opens the banner and dismisses it.
        this.val$baseActivity.hotCategoryClickAction(this.val$banner);
        this.val$container.removeView(this.val$item_banner);
    }
}

/*
 * Banner click handler for TaoKeMoreMallActivity. It builds a fresh Bundle, has setTrackPageName
 * fill it from the activity's extras, then passes the banner and the bundle to
 * hotCategoryClickAction.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.BannerThreeImages;

/**
 * banner 点击：调用 hotCategoryClickAction
 */
class MoreMallBannerClickListener implements BannerThreeImages.BannerClickListener {
    final TaoKeMoreMallActivity activity;

    MoreMallBannerClickListener(TaoKeMoreMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerClick(View view, BannerModle bannerModle) {
        Bundle bundle = new Bundle();
        this.activity.setTrackPageName(this.activity.extras, bundle);
        this.activity.hotCategoryClickAction(bannerModle, bundle);
    }
}

/*
 * Passes banner taps in a FanLiAdapter on to the hosting BaseActivity. The adapter's bundle and a
 * fresh bundle go to setTrackPageName, and then the fresh bundle goes with the banner to
 * hotCategoryClickAction.
 */
package com.android.app.quanmama.adapter;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.BannerThreeImages;

class FanLiBannerClickListener implements BannerThreeImages.BannerClickListener {

    final FanLiAdapter outer;


    FanLiBannerClickListener(FanLiAdapter fanLiAdapter) {
        outer = fanLiAdapter;
    }


    @Override
    public void onBannerClick(View view, BannerModle bannerModle) {
        // A tap does nothing when the adapter's context is not a BaseActivity.
        if (outer.context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) outer.context;
            Bundle trackBundle = new Bundle();
            activity.setTrackPageName(outer.bundle, trackBundle);
            activity.hotCategoryClickAction(bannerModle, trackBundle);
        }
    }
}

/*
 * Banner-click handler for TaoKeDetailActivity's three-image banner. It builds a tracking bundle
 * from the detail page's extras and runs the hot-category action for the clicked banner.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class TaoKeDetailBannerClickListener implements com.android.app.quanmama.view.BannerThreeImages.BannerClickListener {
    
    TaoKeDetailBannerClickListener(TaoKeDetailActivity activity, BaseActivity baseActivity) {
        this.activity = activity;
        this.baseActivity = baseActivity;
    }

    /**
     * The tracking source is taken from activity.extras; the action itself runs on
     * baseActivity.
     */
    public void onBannerClick(View view, BannerModle bannermodle) {
        // A new bundle is made on every click, so no values carry over from an earlier click.
        Bundle bundle = new Bundle();
        baseActivity.setTrackPageName(activity.extras, bundle);
        baseActivity.hotCategoryClickAction(bannermodle, bundle);
    }

    /**
     * Runs the tracking and banner action; it is passed in separately from the detail activity.
     */
    final BaseActivity baseActivity;
    /**
     * Only its extras are read here.
     */
    final TaoKeDetailActivity activity;
}

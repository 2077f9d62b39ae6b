/*
 * Same flow as the alternate brand banner listener: a banner that passes isSafe gets a tracking
 * bundle, the page finishes, and the banner's hot-category action runs.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class TaoKeBrandBannerClickListener implements android.view.View.OnClickListener {
    
    TaoKeBrandBannerClickListener(TaoKeBrandActivity activity, BannerModle banner) {
        this.activity = activity;
        this.banner = banner;
    }

    public void onClick(View view) {
        // Banners that fail isSafe are ignored completely, and the page stays open.
        if(banner.isSafe()) {
            Bundle bundle = new Bundle();
            // The tracking page name is copied before finish, while extras still belongs to
            // this page.
            activity.setTrackPageName(activity.extras, bundle);
            // Because finish() only requests closing, the activity object is still used for the
            // banner action that follows.
            activity.finish();
            activity.hotCategoryClickAction(banner, bundle);
        }
    }

    final BannerModle banner;
    final TaoKeBrandActivity activity;
}

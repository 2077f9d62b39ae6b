/*
 * Opens a brand banner's target from TaoKeBrandActivity and closes the current page. Only banners
 * whose isSafe check passes are acted on.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class TaoKeBrandBannerAltClickListener implements android.view.View.OnClickListener {
    
    TaoKeBrandBannerAltClickListener(TaoKeBrandActivity activity, BannerModle banner) {
        this.activity = activity;
        this.banner = banner;
    }

    public void onClick(View view) {
        if(banner.isSafe()) {
            Bundle bundle = new Bundle();
            // The tracking page name is copied out of extras into a fresh bundle, so the next page
            // gets only that value.
            activity.setTrackPageName(activity.extras, bundle);
            // finish() only requests closing, so the activity object is still used for the banner
            // action on the next line.
            activity.finish();
            activity.hotCategoryClickAction(banner, bundle);
        }
    }

    final BannerModle banner;
    final TaoKeBrandActivity activity;
}

/*
 * Holds one banner, fixed at construction. A click passes it to
 * PddDetailActivity.hotCategoryClickAction with a null second argument.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class PddBannerClickListener implements View.OnClickListener {
    final PddDetailActivity activity;
    final BannerModle banner;

    PddBannerClickListener(PddDetailActivity activity, BannerModle banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        activity.hotCategoryClickAction(banner, null);
    }
}

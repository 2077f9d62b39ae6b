/*
 * Click handler bound to a single banner. It passes that banner to
 * TaoKeDetailActivity.hotCategoryClickAction with null as the second argument, so each banner view
 * carries its own model.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class TaoKeBannerClickListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;
    final BannerModle banner;

    TaoKeBannerClickListener(TaoKeDetailActivity activity, BannerModle banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        activity.hotCategoryClickAction(banner, null);
    }
}

/*
 * Click listener that passes its banner, with null as the second argument, to the detail
 * activity's hotCategoryClickAction when the bound view is tapped.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class BannerClickListener implements View.OnClickListener {

    final PddDetailActivity activity;
    final BannerModle banner;

    BannerClickListener(PddDetailActivity activity, BannerModle banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        activity.hotCategoryClickAction(banner, null);
    }
}

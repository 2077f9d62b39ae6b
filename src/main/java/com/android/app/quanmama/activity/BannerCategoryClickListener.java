/*
 * Click handler that passes the banner it was built with to the detail activity's
 * hotCategoryClickAction, with null as the second argument.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class BannerCategoryClickListener implements View.OnClickListener{
    final BannerModle banner ;
    final TaoKeShopDetailActivity activity;
    BannerCategoryClickListener(final TaoKeShopDetailActivity activity,final BannerModle banner){
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        activity.hotCategoryClickAction(banner,null);
    }
}

/*
 * Click handler that sends the first stored banner to the activity's category navigation, with the
 * home fragment's arguments as tracking data.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

import java.util.LinkedList;

class HomeBannerFirstClickListener implements View.OnClickListener {
    final NewHomeFragment fragment;
    final LinkedList banners;

    HomeBannerFirstClickListener(NewHomeFragment fragment, LinkedList bannerModles) {
        this.fragment = fragment;
        banners = bannerModles;
    }

    @Override
    public void onClick(View v) {
        // An empty list makes get(0) throw, so the list must hold a banner.
        fragment.activity.hotCategoryClickAction((BannerModle) this.banners.get(0), fragment.args);
    }
}

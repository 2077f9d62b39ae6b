/*
 * Click handler for one banner. It builds a fresh Bundle, lets the activity add the tracking page
 * name from the fragment's arguments, then passes the banner and that Bundle to the activity's
 * category click action.
 */
package com.android.app.quanmama.fragment.main.home;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class BannerClickListener implements View.OnClickListener {
    final FuliAllFragment fragment;
    final BannerModle banner;
    BannerClickListener(FuliAllFragment fragment, BannerModle banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        fragment.activity.setTrackPageName(fragment.arguments, bundle);
        fragment.activity.hotCategoryClickAction(banner, bundle);
    }
}

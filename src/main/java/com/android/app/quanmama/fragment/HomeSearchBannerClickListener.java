/*
 * Click handler for the home search bar's left banner: it resets the left menu item's background
 * to opaque white and navigates to the banner's category. It then logs an analytics event with
 * fixed id, name and key, and the banner title as its value.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class HomeSearchBannerClickListener implements View.OnClickListener {
    final NewHomeFragment fragment;
    final BannerModle banner;

    HomeSearchBannerClickListener(NewHomeFragment fragment, BannerModle bannerModle) {
        this.fragment = fragment;
        banner = bannerModle;
    }

    @Override
    public void onClick(View v) {
        fragment.leftMenuItem.changeBg(null, null, "#ffffffff", true);
        fragment.activity.hotCategoryClickAction(banner);
        fragment.activity.addUmengEventTrack(
                fragment.activity,
                "home_search",
                "\u9996\u9875\u68c0\u7d22\u5de6",
                "left",
                banner.getBanner_title());
    }
}

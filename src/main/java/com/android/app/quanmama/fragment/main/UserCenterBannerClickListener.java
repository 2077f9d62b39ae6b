/*
 * A click passes the banner captured at construction to the activity's hotCategoryClickAction.
 * Unlike the home hot-category listeners, it records no tracking event.
 */
package com.android.app.quanmama.fragment.main;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class UserCenterBannerClickListener implements View.OnClickListener {
    final UserCenterListFragment fragment;
    final BannerModle banner;

    UserCenterBannerClickListener(UserCenterListFragment fragment, BannerModle banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.hotCategoryClickAction(banner);
    }
}

/*
 * A click passes the captured banner to the user-centre fragment activity's
 * hotCategoryClickAction. The clicked view is not read and no tracking event is recorded.
 */
package com.android.app.quanmama.fragment.main;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class UserCenterCategoryClickListener implements View.OnClickListener {
    final UserCenterListFragment fragment;
    final BannerModle banner;

    UserCenterCategoryClickListener(UserCenterListFragment fragment, BannerModle banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.hotCategoryClickAction(banner);
    }
}

package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

/**
 * On click, routes the banner given at construction through hotCategoryClickAction, passing the
 * fragment's own args Bundle directly instead of a fresh tracking Bundle.
 */
class NewHomeCategoryBannerClickListener implements View.OnClickListener {

    final NewHomeFragment fragment;
    final BannerModle banner;

    NewHomeCategoryBannerClickListener(NewHomeFragment fragment, BannerModle banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.hotCategoryClickAction(banner, fragment.args);
    }
}

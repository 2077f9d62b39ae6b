package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

/**
 * On click, opens the constructed banner's getSub_value() through the activity's skipToWebPage,
 * passing null as the second argument.
 */
class NewHomeBannerClickListener implements View.OnClickListener {

    final NewHomeFragment fragment;
    final BannerModle banner;

    NewHomeBannerClickListener(NewHomeFragment fragment, BannerModle banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.skipToWebPage(banner.getSub_value(),null);
    }
}

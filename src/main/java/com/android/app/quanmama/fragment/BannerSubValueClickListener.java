/*
 * Click handler that opens the banner's sub value as a web page through the home fragment's
 * activity, then closes the fragment's tip dialog.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.DialogUtils;

class BannerSubValueClickListener implements View.OnClickListener {
    final NewHomeFragment fragment;
    final BannerModle banner;

    BannerSubValueClickListener(NewHomeFragment fragment, BannerModle bannerModle) {
        this.fragment = fragment;
        banner = bannerModle;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.skipToWebPage(banner.getSub_value(), null);
        // Runs after the page is opened, so the tip dialog is closed on every click.
        DialogUtils.closeDialog(fragment.tipDialog);
    }
}

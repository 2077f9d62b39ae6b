/*
 * Forwards a click on one banner view to the banner's click listener, passing the banner model
 * given when this listener was built.
 */
package com.android.app.quanmama.view;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class BannerClickListener2 implements View.OnClickListener {
    BannerClickListener2(BannerThreeImages images, BannerModle model) {
        banner = images;
        this.model = model;
    }

    final BannerThreeImages banner;
    final BannerModle model;

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set later still receives clicks.
        if (banner.clickListener != null) {
            banner.clickListener.onBannerClick(view, model);
        }
    }
}

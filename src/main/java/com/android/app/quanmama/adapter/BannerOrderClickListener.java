/*
 * Forwards a row click to the owning BannerAdapter's orderListener with the banner captured at
 * bind time, and does nothing when no listener was supplied.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class BannerOrderClickListener implements View.OnClickListener {
    final BannerAdapter owner;
    final BannerModle banner;

    BannerOrderClickListener(BannerAdapter outer, BannerModle banner) {
        this.owner = outer;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (owner.orderListener != null)
            owner.orderListener.onOrderClick(banner);
    }
}

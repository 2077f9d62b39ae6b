/*
 * Coupon click on TaoKeDetailActivity. On the Pdd platform it opens the detail page using the
 * model's no-user detail URL; otherwise it calls handleBuyClick with code 9.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailModel;

class TaoKeDetailCouponClickListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;
    final TaoKeDetailModel model;

    TaoKeDetailCouponClickListener(TaoKeDetailActivity activity, TaoKeDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.isPddPlatform) {
            this.activity.openDetailPage(this.model, this.model.getDetail_url_no_user());
            return;
        }
        this.activity.handleBuyClick(this.model, 9);
    }
}

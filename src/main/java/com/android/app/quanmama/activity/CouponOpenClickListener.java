/*
 * Click handler that passes the coupon's outbound URL, read from the activity's quanModel at click
 * time, to skipToWebPage with no extra data.
 */
package com.android.app.quanmama.activity;

import android.view.View;

// 直接打开优惠券
class CouponOpenClickListener implements View.OnClickListener {

    final QuanGetActivity activity;

    CouponOpenClickListener(QuanGetActivity quanGetActivity) {
        this.activity = quanGetActivity;
    }

    @Override
    public void onClick(View v) {
        activity.skipToWebPage(activity.quanModel.getArticle_couponout_url(), null);
    }

}

/*
 * Click handler with the same body as TaoKeDetailCouponClickListener. On the Pdd platform it opens
 * the detail page with the no-user detail URL; otherwise it calls handleBuyClick with code 9. No
 * sharing is done in this class.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailModel;

class TaoKeDetailShareClickListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;
    final TaoKeDetailModel model;

    TaoKeDetailShareClickListener(TaoKeDetailActivity taoKeDetailActivity, TaoKeDetailModel taoKeDetailModel) {
        this.activity = taoKeDetailActivity;
        this.model = taoKeDetailModel;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.isPddPlatform) {
            TaoKeDetailActivity taoKeDetailActivity = this.activity;
            TaoKeDetailModel taoKeDetailModel = this.model;
            taoKeDetailActivity.openDetailPage(taoKeDetailModel, taoKeDetailModel.getDetail_url_no_user());
            return;
        }
        this.activity.handleBuyClick(this.model, 9);
    }
}

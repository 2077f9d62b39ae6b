/*
 * Click handler for a banner in TaoKeDetailActivity. The action model and the goods model are both
 * captured at construction, so each click works on those objects.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailActionModel;
import com.android.app.quanmama.bean.TaoKeDetailModel;

class TaoKeDetailBannerClickListener2 implements View.OnClickListener {
    final TaoKeDetailActionModel actionModel;
    final TaoKeDetailModel model;
    final TaoKeDetailActivity activity;

    TaoKeDetailBannerClickListener2(TaoKeDetailActivity taoKeDetailActivity, TaoKeDetailActionModel taoKeDetailActionModel, TaoKeDetailModel taoKeDetailModel) {
        this.activity = taoKeDetailActivity;
        this.actionModel = taoKeDetailActionModel;
        this.model = taoKeDetailModel;
    }

    @Override
    public void onClick(View v) {
        // A banner model on the action takes the hot-category route. Without one,
        // handleBuyClick runs with code 9 on the captured model.
        if (this.actionModel.getBannerModle() != null) {
            // getBannerModle is read again here after the null check, so the check and the call
            // both read it from the same action model.
            this.activity.hotCategoryClickAction(this.actionModel.getBannerModle());
        } else {
            this.activity.handleBuyClick(this.model, 9);
        }
    }
}

/*
 * Click handler that passes its captured TaoKeDetailModel to TaoKeDetailActivity.handleBuyClick
 * with the fixed code 9; what that code selects is decided inside handleBuyClick.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailModel;

class TaoKeDetailClickListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;
    final TaoKeDetailModel model;

    TaoKeDetailClickListener(TaoKeDetailActivity taoKeDetailActivity, TaoKeDetailModel taoKeDetailModel) {
        this.activity = taoKeDetailActivity;
        this.model = taoKeDetailModel;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleBuyClick(model, 9);
    }
}

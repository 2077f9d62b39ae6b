/*
 * Holds the detail model given at construction. A click calls handleBuyClick with that model and
 * the fixed value 9.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailModel;

class TaoKeDetailActionClickListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;
    final TaoKeDetailModel model;

    TaoKeDetailActionClickListener(TaoKeDetailActivity activity, TaoKeDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        activity.handleBuyClick(model, 9);
    }
}

package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.OrderModel;
import com.android.app.quanmama.utils.DialogUtils;

/**
 * Applies the chosen sort before closing the popup. The order model is fixed when the listener is
 * built.
 */
class OrderConfirmClickListener implements View.OnClickListener {

    final QuanYouHuiDetailActivity activity;
    final OrderModel model;

    OrderConfirmClickListener(final QuanYouHuiDetailActivity taoKeDetailActivity, final OrderModel orderModel) {
        this.activity = taoKeDetailActivity;
        this.model = orderModel;
    }

    @Override
    public void onClick(View v) {
        activity.selectSort(model);
        DialogUtils.closePopUpWindow(activity.sortPopup);
    }
}

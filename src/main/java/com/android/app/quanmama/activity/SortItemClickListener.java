package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.OrderModel;
import com.android.app.quanmama.utils.DialogUtils;

/**
 * Applies the chosen sort before closing the popup. The order model is fixed when the listener is
 * built.
 */
class SortItemClickListener implements View.OnClickListener {

    final QuanYouHuiDetailActivity activity;
    final OrderModel model;

    SortItemClickListener(final QuanYouHuiDetailActivity activity, final OrderModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        QuanYouHuiDetailActivity.onSortSelected(activity, model);
        DialogUtils.closePopUpWindow(activity.sortPopup);
    }
}

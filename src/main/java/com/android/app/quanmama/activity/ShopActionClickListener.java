/*
 * Shop click handler that records a shop click on the detail activity, then passes the shop
 * model's action to hotCategoryClickAction with no extra arguments.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeShopModel;

class ShopActionClickListener implements View.OnClickListener {

    final TaoKeDetailActivity activity;
    final TaoKeShopModel model;

    ShopActionClickListener(final TaoKeDetailActivity activity,
            final TaoKeShopModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        activity.trackClick("商家");
        activity.hotCategoryClickAction(model.getShop_action(), null);
    }
}

/*
 * Retry handler for the shop detail screen: a click starts loadDetail again, which hides the error
 * page and shows progress.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class ShopDetailRetryListener implements View.OnClickListener {
    final TaoKeShopDetailActivity activity;
    ShopDetailRetryListener(TaoKeShopDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadDetail();
    }
}

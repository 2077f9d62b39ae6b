/*
 * Scroll listener for the shop detail list that adds no behaviour of its own: it passes the
 * context and extras bundle to MyRecyclerViewOnScrollListener and keeps the activity.
 */
package com.android.app.quanmama.activity;

import android.content.Context;
import android.os.Bundle;

import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.view.MyRecyclerViewOnScrollListener;

class ShopDetailScrollListener extends MyRecyclerViewOnScrollListener<BaseModle> {
    final TaoKeShopDetailActivity activity;
    ShopDetailScrollListener(TaoKeShopDetailActivity activity, Context context, Bundle bundle){
        super(context, bundle);
        this.activity = activity;
    }
}

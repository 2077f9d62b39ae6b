/*
 * Scroll listener for TaoKeDetailActivity's list of BaseModle items. All scrolling behaviour comes
 * from MyRecyclerViewOnScrollListener, built from the given context and Bundle; this subclass
 * keeps the owning activity in a field.
 */
package com.android.app.quanmama.activity;

import android.content.Context;
import android.os.Bundle;

import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.view.MyRecyclerViewOnScrollListener;

class TaoKeScrollListener extends MyRecyclerViewOnScrollListener<BaseModle> {
    final TaoKeDetailActivity activity;

    TaoKeScrollListener(TaoKeDetailActivity activity, Context ctx, Bundle args) {
        super(ctx, args);
        this.activity = activity;
    }

}

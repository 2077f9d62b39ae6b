/*
 * Scroll listener for the TaoKe detail list that keeps the base listener's behaviour. It also
 * keeps a running vertical scroll total on the activity and feeds it, plus each raw scroll step,
 * to the activity's header and ad handlers.
 */
package com.android.app.quanmama.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.view.MyRecyclerViewOnScrollListener;

class TaoKeDetailScrollListener extends MyRecyclerViewOnScrollListener<BaseModle> {
    final TaoKeDetailActivity activity;

     TaoKeDetailScrollListener(TaoKeDetailActivity activity, final Context context, final Bundle arguments) {
        super(context, arguments);
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        // Only delegates to the base class, which receives the context and arguments given at
        // construction.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is the change since the last callback, so the offset is a running sum: scrolling 30
        // down then 10 up leaves 20. It is only correct if the activity's starting value matches
        // the list's position.
        this.activity.scrollOffset = this.activity.scrollOffset + dy;
        this.activity.onScrollChanged(this.activity.scrollOffset);
        // The ad slide gets the raw step for this callback, not the accumulated offset.
        this.activity.slideAdsOnScroll(dx, dy);
    }
}

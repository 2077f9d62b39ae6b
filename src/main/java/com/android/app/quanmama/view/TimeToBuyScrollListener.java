/*
 * Forwards RecyclerView scroll events to MyRecyclerViewOnScrollListener, but passes onScrolled
 * through only while TimeToBuyView is in list mode.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.bean.BaseModle;

class TimeToBuyScrollListener extends MyRecyclerViewOnScrollListener<BaseModle> {
    final TimeToBuyView timeToBuyView;

    TimeToBuyScrollListener(TimeToBuyView timeToBuyView, Context cxt, Bundle bun) {
        super(cxt, bun);
        this.timeToBuyView = timeToBuyView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Scroll-state changes are always forwarded, whatever the mode.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 仅在列表模式下处理滚动
        if (timeToBuyView.listMode) {
            super.onScrolled(recyclerView, dx, dy);
        }

    }
}

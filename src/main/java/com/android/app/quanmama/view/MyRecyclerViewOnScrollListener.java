/*
 * Scroll listener that starts visible-item tracking whenever a RecyclerView comes to rest. That
 * happens when a scroll settles to idle, or when RecyclerView reports a zero-distance onScrolled
 * after a layout change without scrolling. Each time, a VisibleItemTracker built from this
 * listener and the view is run through TaskExecutor.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.executor.TaskExecutor;

public abstract class MyRecyclerViewOnScrollListener<T> extends RecyclerView.OnScrollListener {

    Context context;
    Bundle bundle;

    /**
     * Number of header rows, starting at 0; it is set from outside and read back through
     * getHeadCount.
     */
    int headCount = 0;

    public MyRecyclerViewOnScrollListener(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
        headCount = 0;
    }

    public int getHeadCount() {
        return headCount;
    }

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            sendRecyclerviewData(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A 0,0 callback comes from layout rather than a user scroll, so items shown by the first
        // layout are tracked too.
        if(dx == 0 && dy == 0){
            sendRecyclerviewData(recyclerView);
        }
    }

    public void sendRecyclerviewData(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        TaskExecutor.execute(new VisibleItemTracker(this, recyclerView));
    }
}

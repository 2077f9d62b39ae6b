/*
 * A scroll listener for a TimeToBuyView's list. It passes scroll distances to the base listener
 * only while the view is in list mode, and it always passes scroll state changes through.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.bean.BaseModle;

class TimeToBuyScrollListener2 extends MyRecyclerViewOnScrollListener<BaseModle>  {

    final TimeToBuyView view;

    TimeToBuyScrollListener2(TimeToBuyView view, Context context, Bundle bundle) {
        super(context, bundle);
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // listMode is read on each event, so a mode switch takes effect on the next scroll without
        // replacing the listener.
        if (view.listMode) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

}

/*
 * Runs once, after the tab row is first laid out, to decide whether the "more" entry is needed. It
 * fills the adapter when every item fits. On every path, including a thrown exception, it posts
 * MSG_APPEND_PAGES to the activity's handler.
 */
package com.android.app.quanmama.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;

class BarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BarActivity activity;
    final List items;

    BarLayoutListener(BarActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public void onGlobalLayout() {
        // The listener removes itself first, so later layouts don't run this check again.
        activity.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        try {
            // getChildCount counts only the rows actually laid out, so 10 items with 6 shown
            // overflow; when all 10 are shown, populateAdapter receives 10.
            int childCount = activity.recyclerView.getChildCount();
            // Show the "more" entry when not every item fits in the row
            if (childCount < items.size())
                activity.moreLayout.setVisibility(View.VISIBLE);
            else {
                activity.moreLayout.setVisibility(View.GONE);
                activity.populateAdapter(items, childCount);
            }
            activity.messageHandler.sendEmptyMessage(BarActivity.MSG_APPEND_PAGES);
        } catch (Exception exception) {
            // Pages are still appended when measuring fails, so an error here does not hold back
            // the pager.
            activity.messageHandler.sendEmptyMessage(BarActivity.MSG_APPEND_PAGES);
            Log.e("barFragment", String.valueOf(exception.getMessage()));
        }
    }
}

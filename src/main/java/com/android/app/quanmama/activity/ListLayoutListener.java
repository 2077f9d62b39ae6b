/*
 * One-shot layout callback that checks whether every share item fits once the list has been laid
 * out. If some do not fit, it shows the more layout and scrolls toward the selection; otherwise it
 * hides that layout and passes the items and the visible count to setupShareList.
 */
package com.android.app.quanmama.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;

class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShareElementActivity activity;
    final int count;
    final List items;

    ListLayoutListener(ShareElementActivity activity, int count, List items) {
        this.activity = activity;
        this.count = count;
        this.items = items;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that later layout passes do not run this check again.
        activity.shareListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Turns the last fully visible index into a count: index 3 gives 4, so with a count of 6
        // the list overflows.
        int lastVisible = activity.shareLayoutManager.findLastCompletelyVisibleItemPosition() + 1;
        if (lastVisible < count) {
            activity.shareMoreLayout.setVisibility(View.VISIBLE);
            if (activity.currentSelectPosition > 2) {
                // Keeps two items before the selection in view, so selection 5 scrolls to position
                // 3.
                activity.shareLayoutManager.scrollToPositionWithOffset(activity.currentSelectPosition - 2, 0);
            } else {
                activity.shareLayoutManager.scrollToPosition(0);
            }
        } else {
            activity.shareMoreLayout.setVisibility(View.GONE);
            activity.setupShareList(items, lastVisible);
        }
    }
}

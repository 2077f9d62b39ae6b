/*
 * Runs after the bar's recycler view is laid out and decides whether the "more" layout is needed
 * by comparing how many items fit completely with the full list. Either way, it then sends a
 * scroll message to the bar fragment's handler, even when the check throws.
 */
package com.android.app.quanmama.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;

class FirstVisibleItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchMainBarFragment barFragment;
    final List items;

    FirstVisibleItemLayoutListener(SearchMainBarFragment searchMainBarFragment, List list) {
        this.barFragment = searchMainBarFragment;
        this.items = list;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters itself first, so the check runs only on the first layout pass and not after
        // every later layout.
        this.barFragment.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        try {
            // Positions are zero-based, so if the last fully visible position is 4, then 5 items
            // fit, and with 8 items 5 < 8 shows the more layout. If no item is fully visible, the
            // call returns -1, giving 0.
            int completelyVisibleItemCount = this.barFragment.layoutManager.findLastCompletelyVisibleItemPosition() + 1;
            if (completelyVisibleItemCount < this.items.size()) {
                // The "more" layout shows only when some items don't fit.
                this.barFragment.moreLayout.setVisibility(View.VISIBLE);
            } else {
                this.barFragment.moreLayout.setVisibility(View.GONE);
                // All items fit, so the adapter is set up with the list and the count of fully
                // visible items.
                this.barFragment.setupBarAdapter(this.items, completelyVisibleItemCount);
            }
            this.barFragment.handler.sendEmptyMessage(SearchMainBarFragment.MSG_SCROLL);
        } catch (Exception e) {
            this.barFragment.handler.sendEmptyMessage(SearchMainBarFragment.MSG_SCROLL);
            Log.e("barFragment", String.valueOf(e.getMessage()));
        }
    }
}

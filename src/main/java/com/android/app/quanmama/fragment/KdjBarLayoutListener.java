/*
 * Runs once, after the bar's recycler view has been laid out, and decides whether a "more" control
 * is needed. If fewer items fit completely than the list holds, moreLayout is shown. Otherwise
 * moreLayout is hidden and the bar adapter is set up with that count. In every path, including an
 * exception, the fragment's handler then receives MSG_APPEND_PAGES.
 */
package com.android.app.quanmama.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;

class KdjBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KdjBarFragment fragment;
    final List items;

    KdjBarLayoutListener(KdjBarFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so the check runs only on the first layout pass and
        // not on every later one.
        this.fragment.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        try {
            // The last fully visible position is zero-based, so position 4 means 5 items fit. With
            // 8 items, 5 < 8 and "more" is shown. A result of -1 (nothing fully visible) gives a
            // count of 0.
            int completelyVisibleItemCount = 1 + this.fragment.layoutManager.findLastCompletelyVisibleItemPosition();
            if (completelyVisibleItemCount < this.items.size()) {
                this.fragment.moreLayout.setVisibility(View.VISIBLE);
            } else {
                this.fragment.moreLayout.setVisibility(View.GONE);
                this.fragment.setupBarAdapter(this.items, completelyVisibleItemCount);
            }
            this.fragment.handler.sendEmptyMessage(KdjBarFragment.MSG_APPEND_PAGES);
            return;
        } catch (Exception e) {
            this.fragment.handler.sendEmptyMessage(KdjBarFragment.MSG_APPEND_PAGES);
            Log.e("barFragment", String.valueOf(e.getMessage()));
        }
    }
}

package com.android.app.quanmama.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;

class BarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseHomeHeadListFragment fragment;
    final List list;

    BarLayoutListener(BaseHomeHeadListFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removed first so this runs once, after the first layout; otherwise every later layout
        // pass would recompute and rebind the bar.
        fragment.youhuiRecycler.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        try {
            int lastItem = fragment.youhuiLayoutManager.findLastCompletelyVisibleItemPosition();
            // The position is zero-based: a last fully visible index of 4 means 5 items fit.
            int completelyVisibleItemCount = lastItem + 1;

            // If more items exist than fit, show the more view and keep the adapters; otherwise
            // hide it and rebind with the visible count.
            if (completelyVisibleItemCount < list.size()) {
                fragment.barMoreLayout.setVisibility(View.VISIBLE);
                fragment.isBarMoreShown = true;
            } else {
                fragment.barMoreLayout.setVisibility(View.GONE);
                fragment.isBarMoreShown = false;
                fragment.setupBarAdapters(list, completelyVisibleItemCount);
            }
        } catch (Exception e) {
            Log.e("barFragment", String.valueOf(e.getMessage()));
        }

    }

}

/*
 * One-shot layout listener that decides, after the bar list has been laid out, whether the search
 * activity shows its "more" layout or sets up the banner bar with every item.
 */
package com.android.app.quanmama.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;

class LastVisibleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final QuanSearchActivity activity;
    final List list;

    LastVisibleLayoutListener(QuanSearchActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes the check run once per registration, even if the code below
        // throws.
        this.activity.barRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        try {
            // This holds the count of fully visible items, not a position: last fully visible
            // index 4 gives 5. With no fully visible item the call returns -1, giving 0.
            int firstVisibleItem = this.activity.barLayoutManager.findLastCompletelyVisibleItemPosition() + 1;
            // Example: 5 fully visible of 8 items shows the more layout. 8 of 8, or 0 of an empty
            // list, takes the else branch.
            if (firstVisibleItem < this.list.size()) {
                this.activity.barMoreLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.barMoreLayout.setVisibility(View.GONE);
                this.activity.setupBannerBar(this.list, firstVisibleItem);
            }
        } catch (Exception e) {
            // Any failure is only logged, so the more layout keeps its previous visibility.
            Log.e("barFragment", String.valueOf(e.getMessage()));
        }
    }
}

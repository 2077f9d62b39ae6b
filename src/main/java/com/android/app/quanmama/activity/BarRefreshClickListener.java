/*
 * Opens the tag popup for the given items, wired to the activity's tagClickListener, and anchors
 * it at the tab row.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import java.util.List;

class BarRefreshClickListener implements android.view.View.OnClickListener {
    final BarActivity activity;
    final List items;

    BarRefreshClickListener(BarActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public void onClick(View view) {
        activity.showTagPopup(items, activity.tagClickListener);
        activity.showPopupAt(activity.recyclerView);
    }
}

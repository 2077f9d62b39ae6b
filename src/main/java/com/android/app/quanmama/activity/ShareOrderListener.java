package com.android.app.quanmama.activity;

import android.view.View;

class ShareOrderListener implements android.view.View.OnClickListener {
    
    ShareOrderListener(QuanYouHuiDetailActivity quanyouhuidetailactivity) {
        activity = quanyouhuidetailactivity;
    }

    /**
     * Opens the sort menu anchored on sortButton.
     */
    public void onClick(View view) {
        activity.showSortMenuAt(activity.sortButton);
    }

    final QuanYouHuiDetailActivity activity;
}

package com.android.app.quanmama.activity;

import android.view.View;

class ShareOrderListener implements android.view.View.OnClickListener {
    
    ShareOrderListener(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the sort menu anchored on sortButton.
     */
    public void onClick(View view) {
        activity.showSortMenuAt(activity.sortButton);
    }

    final QuanYouHuiDetailActivity activity;
}

package com.android.app.quanmama.activity;

import android.view.View;

class QuanYouHuiActionClickListener implements android.view.View.OnClickListener {
    
    QuanYouHuiActionClickListener(QuanYouHuiDetailActivity quanyouhuidetailactivity) {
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

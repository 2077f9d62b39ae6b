/*
 * Retry listener that hides the network error view and asks the activity to request its data
 * again.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class CloseTipClickListener implements View.OnClickListener {
    final FanLiWebActivity activity;

    CloseTipClickListener(FanLiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the web view is still null.
        if (activity.webView != null) {
            activity.netErrorView.setVisibility(View.GONE);
            activity.requestData();
        }
    }
}

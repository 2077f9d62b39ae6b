/*
 * Back button for FanLiWebActivity that steps back in the web view's history when it can and
 * otherwise finishes the activity. With no web view, a click does nothing.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class FanLiWebBackClickListener implements View.OnClickListener {
    final FanLiWebActivity activity;

    FanLiWebBackClickListener(FanLiWebActivity fanLiWebActivity) {
        this.activity = fanLiWebActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.webView != null) {
            if (this.activity.webView.canGoBack()) {
                this.activity.webView.goBack();
            } else {
                this.activity.finish();
            }
        }
    }
}

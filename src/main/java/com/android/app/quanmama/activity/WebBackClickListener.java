/*
 * Goes back one page in WebActivity's web view when it has history, and finishes the activity
 * otherwise. It does nothing while the web view is null.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView == null)
            return;
        if (activity.webView.canGoBack()) {
            this.activity.webView.goBack();
        } else {
            this.activity.finish();
        }
    }
}

/*
 * Retry click handler for WebActivity. Only when a web view exists, it hides the error view and
 * calls loadPage again.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WebRetryClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebRetryClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.webView != null) {
            activity.errorView.setVisibility(View.GONE);
            activity.loadPage();
        }
    }
}

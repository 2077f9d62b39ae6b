/*
 * Retry button for WebNewsActivity that hides the network error view and calls loadOrShowError,
 * which may show it again. With no web view, the click is ignored.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WebNewsRetryClickListener implements View.OnClickListener {
    final WebNewsActivity activity;

    WebNewsRetryClickListener(WebNewsActivity webNewsActivity) {
        this.activity = webNewsActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.webView != null) {
            this.activity.netErrorView.setVisibility(View.GONE);
            this.activity.loadOrShowError();
        }
    }
}

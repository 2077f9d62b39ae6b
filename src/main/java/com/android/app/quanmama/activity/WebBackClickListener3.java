/*
 * Back-button listener for the simple web screen: it steps back in the web view's history when it
 * can and closes the activity once no history is left.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WebBackClickListener3 implements View.OnClickListener {
    final SimpleWebActivity activity;

    WebBackClickListener3(SimpleWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no web view the click does nothing, and the activity stays open.
        if (this.activity.webView != null) {
            if (this.activity.webView.canGoBack()) {
                this.activity.webView.goBack();
            } else {
                this.activity.finish();
            }
        }
    }
}

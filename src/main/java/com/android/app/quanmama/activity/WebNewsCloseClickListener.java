/*
 * Closes the news page at once and skips the confirmation the back button shows while the task is
 * unfinished.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WebNewsCloseClickListener implements View.OnClickListener {
    final WebNewsActivity activity;

    WebNewsCloseClickListener(WebNewsActivity owner) {
        this.activity = owner;
    }
    public void onClick(View view) {
        this.activity.finish();
    }
}

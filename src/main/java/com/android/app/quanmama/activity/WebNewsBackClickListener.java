/*
 * Back button for the news page: when taskDone is set it closes at once, and otherwise it opens a
 * dialog asking the user to confirm leaving.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WebNewsBackClickListener implements View.OnClickListener {
    final WebNewsActivity activity;

    WebNewsBackClickListener(WebNewsActivity owner) {
        this.activity = owner;
    }
    public void onClick(View view) {
        if (this.activity.taskDone) {
            this.activity.finish();
        } else {
            this.activity.createBackSureDialog();
        }
    }
}

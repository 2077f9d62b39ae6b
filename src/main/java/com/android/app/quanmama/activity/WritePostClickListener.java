/*
 * Hands a click on the post-writing screen to WritePostActivity.takePhoto.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WritePostClickListener implements View.OnClickListener {
    final WritePostActivity activity;

    WritePostClickListener(WritePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto();
    }
}

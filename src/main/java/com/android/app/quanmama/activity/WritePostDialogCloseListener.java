/*
 * Closes WritePostActivity's exitDialog when its view is clicked and does nothing else.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WritePostDialogCloseListener implements View.OnClickListener {
    final WritePostActivity activity;

    WritePostDialogCloseListener(WritePostActivity writePostActivity) {
        this.activity = writePostActivity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(this.activity.exitDialog);
    }
}

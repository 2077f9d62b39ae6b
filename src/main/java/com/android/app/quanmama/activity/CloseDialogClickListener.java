/*
 * Click listener that closes the WebNewsActivity's exit dialog through DialogUtils when the bound
 * view is tapped.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class CloseDialogClickListener implements View.OnClickListener {
    final WebNewsActivity activity;

    CloseDialogClickListener(WebNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closeDialog(activity.exitDialog);
    }
}

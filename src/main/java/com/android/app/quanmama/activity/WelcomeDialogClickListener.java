/*
 * Closes the welcome activity's permissionTipDialog2, then calls its requestRuntimePermissions, so
 * the dialog is gone before the permission request starts.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WelcomeDialogClickListener implements View.OnClickListener{
    final WelcomeActivity activity;
    WelcomeDialogClickListener(final WelcomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(activity.permissionTipDialog2);
        activity.requestRuntimePermissions();
    }
}

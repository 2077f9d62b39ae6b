/*
 * Click handler for the permission-denied dialog: it closes permissionTipDialog2, shows a toast
 * saying the app cannot be used without the permissions, and finishes the WelcomeActivity.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class PermissionDeniedClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    PermissionDeniedClickListener(WelcomeActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view)
    {
        DialogUtils.closeDialog(activity.permissionTipDialog2);
        activity.showShortToast("权限尚未开启，无法使用本应用");
        activity.finish();
    }
}

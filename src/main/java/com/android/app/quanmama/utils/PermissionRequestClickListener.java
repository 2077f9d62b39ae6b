/*
 * Confirm action of the permission tip: closes and clears PermissionUtils.tipDialog, then asks the
 * system for the stored permissions. The result reaches the activity's onRequestPermissionsResult
 * with requestCode.
 */
package com.android.app.quanmama.utils;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

final class PermissionRequestClickListener implements View.OnClickListener {

    final Activity activity;
    final String[] permissions;
    final int requestCode;
    PermissionRequestClickListener(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }
    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(PermissionUtils.tipDialog);
        PermissionUtils.tipDialog = null;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

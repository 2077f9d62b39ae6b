/*
 * Dismisses the permission info dialog and requests every permission in the supplied list in a
 * single call with request code 20; the list must hold strings for the array conversion.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import androidx.core.app.ActivityCompat;

import java.util.List;

class PermissionRequestClickListener implements android.view.View.OnClickListener {
    final WelcomeActivity activity;
    final List permissions;

    PermissionRequestClickListener(WelcomeActivity activity, List list) {
        this.activity = activity;
        permissions = list;
    }

    public void onClick(View view) {
        activity.permissionInfoDialog.dismiss();
        ActivityCompat.requestPermissions(activity, (String[]) permissions.toArray(new String[0]), 20);
    }
}

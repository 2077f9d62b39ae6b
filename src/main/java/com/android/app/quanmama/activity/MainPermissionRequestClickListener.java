/*
 * Closes the explanation dialog and requests only the first entry of PERMISSION_ITEMS. Request
 * code 14 lets the activity's permission result callback tell this request apart.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.android.app.quanmama.utils.DialogUtils;

class MainPermissionRequestClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    MainPermissionRequestClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        DialogUtils.closeDialog(activity.permissionDialog);
        ActivityCompat.requestPermissions(activity, new String[] {
                MainActivity.PERMISSION_ITEMS[0].permission
        }, 14);
    }
}

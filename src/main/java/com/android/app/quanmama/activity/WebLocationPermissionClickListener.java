/*
 * Handles the confirm button of WebActivity's permission dialog: it starts the location permission
 * check and then closes the dialog.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WebLocationPermissionClickListener implements android.view.View.OnClickListener {
    
    WebLocationPermissionClickListener(WebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.checkLocPermissions();
        DialogUtils.closeDialog(activity.permissionDialog);
    }

    final WebActivity activity;
}

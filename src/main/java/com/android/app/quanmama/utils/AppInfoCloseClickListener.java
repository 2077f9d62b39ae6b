/*
 * Closes the permission tip dialog shared through PermissionUtils.tipDialog on click, then clears
 * that static reference.
 */
package com.android.app.quanmama.utils;

import android.view.View;

final class AppInfoCloseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(PermissionUtils.tipDialog);
        PermissionUtils.tipDialog = null;
    }
}

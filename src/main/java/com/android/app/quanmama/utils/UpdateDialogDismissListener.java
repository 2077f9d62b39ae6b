/*
 * When the update dialog is dismissed, fires and clears AppUpdateHelper's pending DismissListener,
 * then closes AppUpdateHelper.updateDialog through DialogUtils.
 */
package com.android.app.quanmama.utils;

import android.content.DialogInterface;

final class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {

    UpdateDialogDismissListener() {}

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppUpdateHelper.notifyDismissed();
        DialogUtils.closeDialog(AppUpdateHelper.updateDialog);
    }
}

package com.android.app.quanmama.activity;

import android.content.DialogInterface;

import com.android.app.quanmama.popup.DialogPopup;

class QueuedDialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    
    QueuedDialogDismissListener(BaseActivity activity, DialogPopup dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismissing the system dialog also dismisses the DialogPopup, so the two close together.
     */
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.dismiss();
    }

    final BaseActivity activity;
    final DialogPopup dialog;
}

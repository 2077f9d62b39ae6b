package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.view.View;

class SureDialogCancelListener implements View.OnClickListener {
    final Dialog dialog;

    SureDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog given at construction; nothing else happens.
     */
    public void onClick(View view) {
        DialogUtils.closeDialog(this.dialog);
    }
}

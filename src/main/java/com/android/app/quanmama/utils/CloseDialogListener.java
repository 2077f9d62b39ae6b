/*
 * Click handler that closes the dialog it was built with through DialogUtils.closeDialog, whatever
 * view was clicked.
 */
package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {

    final Dialog dialog;

    CloseDialogListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(dialog);
    }
}

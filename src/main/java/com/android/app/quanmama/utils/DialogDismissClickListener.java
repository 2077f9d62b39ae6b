/*
 * On click, closes the Dialog supplied at construction by delegating to DialogUtils.closeDialog.
 */
package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

    final Dialog dialog;
    DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(dialog);
    }
}

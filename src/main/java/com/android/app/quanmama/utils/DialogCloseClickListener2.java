/*
 * Click listener that closes the Dialog passed to the constructor through DialogUtils.closeDialog.
 */
package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.view.View;

final class DialogCloseClickListener2 implements View.OnClickListener {

    final Dialog dialog;
    DialogCloseClickListener2(Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(dialog);
    }
}

package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final Dialog dialog;

    DialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog passed in; it holds no other state.
     */
    public void onClick(View view) {
        DialogUtils.closeDialog(this.dialog);
    }
}

package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.view.View;

class SkipCloseListener implements View.OnClickListener {
    final Dialog dialog;

    SkipCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog passed in; it holds no other state.
     */
    public void onClick(View view) {
        DialogUtils.closeDialog(this.dialog);
    }
}

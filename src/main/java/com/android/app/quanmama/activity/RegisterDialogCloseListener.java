/*
 * Click handler that closes RegisterActivity's backSureDialog through DialogUtils.closeDialog,
 * reading the field at click time so whichever dialog is held then gets closed.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class RegisterDialogCloseListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterDialogCloseListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closeDialog(activity.backSureDialog);
    }
}

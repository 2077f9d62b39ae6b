/*
 * Closes BaseActivity's permissionTipDialog when the bound view is clicked and takes no other
 * action.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class BaseActivityCloseDialogClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityCloseDialogClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(this.activity.permissionTipDialog);
    }
}

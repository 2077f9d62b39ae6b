/*
 * Retry button of the exit prompt: closes spareDialog and shows the permission tips dialog again,
 * reaching the activity through two owner links.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WelcomePermissionRetryListener implements View.OnClickListener {
    final WelcomeAgreementDialogListener owner;

    WelcomePermissionRetryListener(WelcomeAgreementDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closeDialog(owner.owner.activity.spareDialog);
        DialogUtils.showDialog(owner.owner.activity.permissionTipsDialog);
    }
}

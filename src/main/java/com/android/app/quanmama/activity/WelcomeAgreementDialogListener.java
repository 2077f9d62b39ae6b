/*
 * Second refusal step of the welcome agreement flow: closes the pending dialog and shows a confirm
 * dialog offering exit or another look.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WelcomeAgreementDialogListener implements View.OnClickListener {
    final WelcomeAgreementPromptListener owner;

    WelcomeAgreementDialogListener(WelcomeAgreementPromptListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closeDialog(owner.activity.pendingDialog);
        // Kept in spareDialog; both button listeners hold this object and reach the activity
        // through owner.
        owner.activity.spareDialog = DialogUtils.createPermissionNextDialog(owner.activity,
                "亲，要不要再想想", "", "退出应用", "再次查看",
                new PrivacyDisagreeListener(this), new WelcomePermissionRetryListener(this));
        DialogUtils.showDialog(owner.activity.spareDialog);
    }
}

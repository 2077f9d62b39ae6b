/*
 * First refusal step of the welcome agreement flow: closes the permission tips dialog and shows a
 * reminder to accept the agreement.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WelcomeAgreementPromptListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeAgreementPromptListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closeDialog(activity.permissionTipsDialog);
        // Stored in pendingDialog, which both buttons close; one escalates to the exit prompt, the
        // other returns to the tips dialog.
        activity.pendingDialog = DialogUtils.createPermissionNextDialog(activity,
                "温馨提示",
                "请先阅读并同意《用户使用协议》及《隐私权政策》，否则我们无法为您提供相关服务。",
                "仍不同意", "查看协议",
                new WelcomeAgreementDialogListener(this),
                new WelcomePrivacyCancelListener(this));
        DialogUtils.showDialog(activity.pendingDialog);
    }
}

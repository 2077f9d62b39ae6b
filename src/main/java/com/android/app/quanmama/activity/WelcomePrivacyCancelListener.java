/*
 * Button of the agreement reminder that closes pendingDialog and reopens the permission tips
 * dialog, putting the user back at the first step.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WelcomePrivacyCancelListener implements View.OnClickListener {
    final WelcomeAgreementPromptListener owner;

    WelcomePrivacyCancelListener(WelcomeAgreementPromptListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closeDialog(owner.activity.pendingDialog);
        DialogUtils.showDialog(owner.activity.permissionTipsDialog);
    }
}

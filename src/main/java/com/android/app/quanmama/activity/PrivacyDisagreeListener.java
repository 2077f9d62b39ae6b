package com.android.app.quanmama.activity;

import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.android.app.quanmama.utils.DialogUtils;

class PrivacyDisagreeListener implements View.OnClickListener {
    final WelcomeAgreementDialogListener dialogHolder;

    PrivacyDisagreeListener(WelcomeAgreementDialogListener owner) {
        this.dialogHolder = owner;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog and the activity, then tells the location SDK that privacy was not
        // agreed.
        DialogUtils.closeDialog(dialogHolder.owner.activity.spareDialog);
        dialogHolder.owner.activity.finish();
        AMapLocationClient.updatePrivacyAgree(dialogHolder.owner.activity, false);
    }

}

package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class ActionDialogCancelListener implements View.OnClickListener {

    final QuanYouHuiDetailActivity activity;

    ActionDialogCancelListener(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes verifyDialog only if it exists and is showing. Otherwise the click does nothing.
        if (activity.verifyDialog != null && activity.verifyDialog.isShowing()) {
            DialogUtils.closeDialog(activity.verifyDialog);
        }
    }
}

package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class ErrorDialogSureListener implements android.view.View.OnClickListener {
    
    ErrorDialogSureListener(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes errorDialog.
     */
    public void onClick(View view) {
        DialogUtils.closeDialog(activity.errorDialog);
    }

    final QuanYouHuiDetailActivity activity;
}

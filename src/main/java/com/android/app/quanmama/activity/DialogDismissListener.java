package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.popup.DialogPopup;
import com.android.app.quanmama.utils.DialogUtils;

class DialogDismissListener implements View.OnClickListener {
    final BaseActivity activity;
    final DialogPopup dialog;


    DialogDismissListener(BaseActivity activity, DialogPopup dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed only when MainActivity hosts it; the copy callback dialog is
        // closed in every case.
        if (activity instanceof MainActivity) {
            dialog.dismiss();
        }
        DialogUtils.closeDialog(activity.copyCallbackDialog);
    }
}

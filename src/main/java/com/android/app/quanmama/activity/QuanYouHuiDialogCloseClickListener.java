package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class QuanYouHuiDialogCloseClickListener implements android.view.View.OnClickListener {
    
    QuanYouHuiDialogCloseClickListener(QuanYouHuiDetailActivity quanyouhuidetailactivity) {
        activity = quanyouhuidetailactivity;
    }

    /**
     * Only closes errorDialog.
     */
    public void onClick(View view) {
        DialogUtils.closeDialog(activity.errorDialog);
    }

    final QuanYouHuiDetailActivity activity;
}

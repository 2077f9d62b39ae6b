package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class CopyCallbackCloseListener implements android.view.View.OnClickListener {
    
    CopyCallbackCloseListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes copyCallbackDialog; no banner action runs.
     */
    public void onClick(View view) {
        DialogUtils.closeDialog(activity.copyCallbackDialog);
    }

    final BaseActivity activity;
}

package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class CopyRedPacketCloseListener implements View.OnClickListener {
    final BaseActivity activity;

    CopyRedPacketCloseListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Only closes copyCallbackDialog; the click does nothing else.
        DialogUtils.closeDialog(activity.copyCallbackDialog);
    }
}

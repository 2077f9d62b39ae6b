package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.popup.DialogPopup;
import com.android.app.quanmama.utils.DialogUtils;

/**
 * Closes the copied-Taobao dialog and lets the popup queue go on.
 */
class CopyTbCloseListener implements View.OnClickListener {
    final BaseActivity activity;
    final DialogPopup popup;

    CopyTbCloseListener(BaseActivity activity, DialogPopup popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closeDialog(activity.copyCallbackDialog);
        popup.dismiss();
    }
}

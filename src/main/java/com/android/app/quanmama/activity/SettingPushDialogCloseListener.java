/*
 * Closes the time dialog of the push settings activity when the view is clicked, and changes
 * nothing else.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class SettingPushDialogCloseListener implements View.OnClickListener {
    final SettingPushActivity activity;

    SettingPushDialogCloseListener(SettingPushActivity owner) {
        this.activity = owner;
    }
    public void onClick(View view) {
        DialogUtils.closeDialog(this.activity.timeDialog);
    }
}

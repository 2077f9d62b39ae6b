/*
 * Whenever a dialog it is attached to is dismissed, for any reason, it makes SettingActivity
 * refresh its sex text through updateSexText.
 */
package com.android.app.quanmama.activity;

import android.content.DialogInterface;

/**
 * 弹窗关闭时刷新文本
 */
class SettingDialogDismissListener implements DialogInterface.OnDismissListener {
    final SettingActivity activity;

    SettingDialogDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.updateSexText();
    }
}

/*
 * Sends the user to the system usage-access settings screen and, 700 ms later, opens a tip
 * activity. If starting the settings screen throws, a toast reports that the phone does not
 * support it. The usage permission dialog is closed in every case.
 */
package com.android.app.quanmama.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class UsageAccessClickListener implements View.OnClickListener {
    final BaseActivity activity;

    UsageAccessClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // USAGE_PERMISSION_REQUEST_CODE identifies this result when the activity returns.
            activity.startActivityForResult(intent, BaseActivity.USAGE_PERMISSION_REQUEST_CODE);
            // The tip is posted on the clicked view with a 700 ms delay, after the settings launch
            // has been requested.
            v.postDelayed(new OpenUsageTipRunnable(this), 700);
        } catch (Exception e) {
            activity.showShortToast("您的手机不支持该权限");
        }
        DialogUtils.closeDialog(activity.usagePermissionDialog);
    }
}

/*
 * Click handler for agreeing in the welcome screen's permission tips dialog. It records consent
 * with the AMap location client and in preferences, closes the dialog, then continues startup. How
 * it continues depends on the Android version and first-launch state.
 */
package com.android.app.quanmama.activity;

import android.os.Build;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.PreferenceUtils;

class PermissionAgreeClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    PermissionAgreeClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AMapLocationClient.updatePrivacyAgree(this.activity, true);
        // Stores "1" under the permission_tips_dialog_flag preference key.
        PreferenceUtils.putString(this.activity, "permission_tips_dialog_flag", "1");
        DialogUtils.closeDialog(this.activity.permissionTipsDialog);
        // Runtime permission requests exist only from Android 6.0 (M). Older versions continue
        // straight on, while newer ones go through requestRuntimePermissions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Only a first launch that isSimpleForFirst accepts takes the finishFirstLaunch path.
            // Every other case goes to continueAfterPermissions.
            if (this.activity.isFirstLaunch && WelcomeActivity.isSimpleForFirst(this.activity)) {
                this.activity.finishFirstLaunch();
            } else {
                this.activity.continueAfterPermissions();
            }
        } else {
            this.activity.requestRuntimePermissions();
        }
    }
}

/*
 * Handles refusing the permission info dialog: dismisses it, records the refusal with a timed
 * marker, then continues startup.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.TimedRecordUtils;

class WelcomePermissionRefuseListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomePermissionRefuseListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.permissionInfoDialog.dismiss();
        TimedRecordUtils.saveDataForHours(activity,
                "permission_refuse_time", String.valueOf(1), "168");
        // A first launch where isSimpleForFirst holds ends the first-launch path; every other case
        // goes to continueAfterPermissions.
        if (activity.isFirstLaunch && WelcomeActivity.isSimpleForFirst(activity)) {
            activity.finishFirstLaunch();
        } else {
            activity.continueAfterPermissions();
        }
    }
}

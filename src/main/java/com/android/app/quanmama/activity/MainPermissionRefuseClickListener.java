/*
 * Records that the permission prompt was declined by saving "1" under "permission_refuse_time" for
 * 168 hours, which is seven days, then closes the dialog.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;

class MainPermissionRefuseClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    MainPermissionRefuseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        TimedRecordUtils.saveDataForHours(activity, "permission_refuse_time", "1", "168");
        DialogUtils.closeDialog(activity.permissionDialog);
    }
}

/*
 * Click handler that shows the auto-update dialog for the update info it was built with, using the
 * activity held by the SettingActivity check-update listener that created it.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.AppUpdateInfo;
import com.android.app.quanmama.utils.AppUpdateHelper;

class AutoUpdateClickListener implements View.OnClickListener {

    final SettingActivity.CheckUpdateListener holder;

    final AppUpdateInfo info;

    AutoUpdateClickListener(final SettingActivity.CheckUpdateListener checkUpdateListener, final AppUpdateInfo appUpdateInfo) {
        this.holder = checkUpdateListener;
        this.info = appUpdateInfo;
    }

    @Override
    public void onClick(View v) {
        // holder.activity is read when the click happens, not when the listener is built.
        AppUpdateHelper.showAutoUpdateDialog(holder.activity, info);
    }

}

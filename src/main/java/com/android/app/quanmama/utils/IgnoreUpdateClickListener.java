/*
 * Handles the ignore button of an update dialog by closing the dialog and saving the skipped
 * version together with today's date.
 */
package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.android.app.quanmama.bean.AppUpdateInfo;

class IgnoreUpdateClickListener implements View.OnClickListener {
	final AppUpdateInfo updateInfo;
	final Dialog dialog;
	final Context context;
	
	IgnoreUpdateClickListener(AppUpdateInfo updateInfo, Dialog dialog, Context context) {
		this.updateInfo = updateInfo;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// With update flag 1 the click does nothing, so that update cannot be dismissed here.
		if (updateInfo.getAppUpdateFlag() == 1)
			return;
		
		DialogUtils.closeDialog(dialog);
		// For example, version 120 is saved as "120_" followed by the yyyy-MM-dd date.
		PreferenceUtils.putString(context, "save_auto_update_ignore_flag", 
				updateInfo.getAppVersionCode() + "_" + DateUtils.getCurrentTime("yyyy-MM-dd"));
	}

}

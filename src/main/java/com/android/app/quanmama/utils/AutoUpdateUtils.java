package com.android.app.quanmama.utils;

import android.content.Context;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;

public class AutoUpdateUtils {

	/** A newer version was found: the app's own update check fetches it and shows its update dialog. */
	public static void showAutoUpdateDialog(Context context, AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall) {
		AppUpdateHelper.cpUpdateCheck(context);
	}
}

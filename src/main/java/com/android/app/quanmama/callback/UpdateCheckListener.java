/*
 * Callback that receives the result of an app update check.
 */
package com.android.app.quanmama.callback;

import com.android.app.quanmama.bean.AppUpdateInfo;

public interface UpdateCheckListener {
	
	public void onCheckUpdateCallback(AppUpdateInfo info);
}

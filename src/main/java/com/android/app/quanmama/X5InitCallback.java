package com.android.app.quanmama;

import android.util.Log;

import com.android.app.quanmama.bean.Constdata;
import com.tencent.smtt.sdk.QbSdk;

/**
 * Logs whether the X5 core loaded; without it web views use the system WebView.
 */
class X5InitCallback implements QbSdk.PreInitCallback {

	@Override
	public void onCoreInitFinished() {
	}

	@Override
	public void onViewInitFinished(boolean isX5Core) {
		if (Constdata.QMM_SHOW_LOG) {
			Log.e("App", "x5 core loaded: " + isX5Core);
		}
	}
}

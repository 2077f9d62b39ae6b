package com.android.app.quanmama.utils;

import android.util.Log;

import com.android.app.quanmama.bean.Constdata;

/** Logs only while Constdata.QMM_SHOW_LOG is on. */
public class LogUtils {

	public static void e(String tag, String msg) {
		if (Constdata.QMM_SHOW_LOG) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}

package com.android.app.quanmama.utils;

import android.content.Context;

public class HarmonyOsUtils {

	/** True on HarmonyOS, whose build class names its OS brand "harmony". */
	public static boolean isHarmonyOs(Context context) {
		try {
			Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
			return "harmony".equals(buildEx.getMethod("getOsBrand").invoke(buildEx));
		} catch (Throwable e) {
			return false;
		}
	}
}

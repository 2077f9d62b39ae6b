package com.android.app.quanmama.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class ScreenUtils {

	public static int getWindowsWidth(Activity activity) {
		return getMetrics(activity).widthPixels;
	}

	public static int getWindowsHeight(Activity activity) {
		return getMetrics(activity).heightPixels;
	}

	/** The status bar's height as the window's visible frame shows it. */
	public static int getStatusBarHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}

	private static DisplayMetrics getMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}
}

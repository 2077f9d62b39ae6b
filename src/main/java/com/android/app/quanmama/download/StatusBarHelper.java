package com.android.app.quanmama.download;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Dark status-bar icons on MIUI and Flyme, whose older versions ignore the standard light-status-bar
 * flag; elsewhere nothing happens.
 */
public class StatusBarHelper {

	private final Activity activity;

	public StatusBarHelper(Activity activity) {
		this.activity = activity;
	}

	public void setStatusBarDarkMode(boolean dark, Activity activity) {
		Window window = (activity != null ? activity : this.activity).getWindow();
		try {
			Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
			Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
			setExtraFlags.invoke(window, dark ? flag : 0, flag);
		} catch (Throwable e) {
		}
		try {
			WindowManager.LayoutParams lp = window.getAttributes();
			Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
			Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
			darkFlag.setAccessible(true);
			meizuFlags.setAccessible(true);
			int bit = darkFlag.getInt(null), value = meizuFlags.getInt(lp);
			meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
			window.setAttributes(lp);
		} catch (Throwable e) {
		}
	}
}

/*
 * Checks runtime permissions and, when one is missing, shows an explanation dialog chosen by a
 * denial count stored in preferences. With fewer than two recorded denials, the dialog's confirm
 * button triggers the system permission request. At two or more, the dialog offers to open the
 * app's settings instead. Either dialog is kept in the static tipDialog, which this package's
 * click listeners close and clear. Nothing in this class increments the counters; it only exposes
 * getters and setters for them.
 */
package com.android.app.quanmama.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.android.app.quanmama.R;

public class PermissionUtils {
	public static String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
	public static String CAMERA_PERMISSION = "android.permission.CAMERA";
	/**
	 * 受限制的最大次数
	 */
	private static final int maxDeniedTimes = 2;
	/**
	 * Preference keys for the two denial counters.
	 */
	private static final String externalStorageDeniedKey = "external_storage_permission_denied_times";
	private static final String cameraDeniedKey = "camera_permission_denied_times";

	public static int getExternalStoragePermissionDeniedTimes(Context context) {
		return PreferenceUtils.getInt(context, externalStorageDeniedKey);
	}

	/**
	 * Writes only when the value differs from the stored one.
	 */
	public static void setExternalStoragePermissionDeniedTimes(Context context, int value) {
		int preValue = getExternalStoragePermissionDeniedTimes(context);
		if (preValue != value)
			PreferenceUtils.putInt(context,externalStorageDeniedKey, value);
	}

	public static int getCameraPermissionDeniedTimes(Context context) {
		return PreferenceUtils.getInt(context,cameraDeniedKey);
	}

	public static void setCameraPermissionDeniedTimes(Context context, int value) {
		int preValue = getCameraPermissionDeniedTimes(context);
		if (preValue != value)
			PreferenceUtils.putInt(context,cameraDeniedKey, value);
	}

	/**
	 * Below Android M permissions are granted at install, so this returns true; a check that
	 * throws also returns true, letting the caller proceed.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public static boolean checkPermission(Context context, String permission) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			return true;
		try {
			return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
		} catch (Exception e) {
			return true;
		}
	}

	public static boolean checkStoragePermission(Context context) {
		return checkPermission(context, EXTERNAL_STORAGE_PERMISSION);
	}

	/**
	 * Runs callback right away when the permission is granted. Otherwise it shows a tip and never
	 * calls callback, so the caller must continue from the permission result.
	 */
	public static void requestExternalStoragePermission(Activity activity, int requestCode, PermissionCallback callback) {
		if (checkPermission(activity, EXTERNAL_STORAGE_PERMISSION)) {
			if (callback != null)
				callback.doWork();
		}
		else {
			int deniedTimes = getExternalStoragePermissionDeniedTimes(activity);
			String title = activity.getString(R.string.request_external_storage_permission_title);
			String message = activity.getString(R.string.request_external_storage_permission_message);
			String cancel = activity.getString(R.string.btn_cancel);
			String open = activity.getString(R.string.btn_go_setting);
			// For example, 0 or 1 recorded denials gives the in-app request dialog, and 2 gives
			// the settings dialog.
			if (deniedTimes < maxDeniedTimes) {
				requestPermissions(activity, title, message, cancel, open,
						new String[] { EXTERNAL_STORAGE_PERMISSION }, requestCode);
			}
			else {
				// This path gets the dialog back and shows it here, while requestPermissions shows
				// its own.
				Dialog dialog = requestPermissionsToAppInfo(activity, title, message, cancel, open);
				DialogUtils.showDialog(dialog);
			}
		}
	}

	/**
	 * Same flow as the storage request, using the camera permission, strings and counter.
	 */
	public static void requestCameraPermission(Activity activity, int requestCode, PermissionCallback callback) {
		if (checkPermission(activity, CAMERA_PERMISSION)) {
			if (callback != null)
				callback.doWork();
		}
		else {
			int deniedTimes = getCameraPermissionDeniedTimes(activity);
			String title = activity.getString(R.string.request_camera_permission_title);
			String message = activity.getString(R.string.request_camera_permission_message);
			String cancel = activity.getString(R.string.btn_cancel);
			String open = activity.getString(R.string.btn_go_setting);
			if (deniedTimes < maxDeniedTimes) {
				requestPermissions(activity, title, message, cancel, open,
						new String[] { CAMERA_PERMISSION }, requestCode);
			}
			else {
				Dialog dialog = requestPermissionsToAppInfo(activity, title, message, cancel, open);
				DialogUtils.showDialog(dialog);
			}
		}
	}

	/**
	 * Each new tip overwrites this reference without closing the previous dialog.
	 */
	static Dialog tipDialog;
	/**
	 * Creates and shows the tip; cancel closes it, and confirm closes it and calls
	 * ActivityCompat.requestPermissions.
	 */
	public static void requestPermissions(Activity activity, String title, String message, String cancel, String open,
			String permissions[], int requestCode) {
		tipDialog = DialogUtils.createPermissionTip(activity, message, title,
				cancel, open, new PermissionTipCloseClickListener(), new PermissionRequestClickListener(activity, permissions, requestCode));
		DialogUtils.showDialog(tipDialog);
	}

	/**
	 * Builds and stores the settings tip but does not show it, so the caller must; confirm is
	 * handled by GoSettingClickListener.
	 */
	public static Dialog requestPermissionsToAppInfo(Context context, String title, String message, String cancel, String open) {
		tipDialog = DialogUtils.createPermissionTip(context, message, title,
				cancel, open, new AppInfoCloseClickListener(), new GoSettingClickListener(context));
		return tipDialog;
	}

	/**
	 * Work to run at once when the permission is already granted.
	 */
	public interface PermissionCallback {

        void doWork();
    }
}

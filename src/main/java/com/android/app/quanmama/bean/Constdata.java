package com.android.app.quanmama.bean;

import android.content.Context;
import android.os.Environment;

/**
 * App-wide switches, ids and storage places. The debug and track switches are changed at run time
 * by the developer settings.
 */
public class Constdata {

	public static boolean QMM_DEBUG = false;
	public static boolean QMM_SHOW_LOG = false;
	public static boolean QMM_SHOW_TRACK = false;
	public static boolean QMM_SHOW_TB_TRACK = false;

	public static final String WX_APP_ID = "wx_app_id_placeholder";

	private static final String ROOT_LOCATION = Environment.getExternalStorageDirectory().getPath() + "/QuanMaMa";
	public static final String DETAIL_IMAGES_LOCATION = ROOT_LOCATION + "/Download/Image";
	public static final String FIRST_TAOKA_BOTTOM_LOCATION = ROOT_LOCATION + "/cache/taoka_bottom";

	/** Result of a payment, posted on the EventBus. */
	public enum PayResult {
		success, cancle, fail, error
	}

	public static String getFileApkDownload() {
		return ROOT_LOCATION + "/Download/Apk";
	}

	public static String getMyAppDownloadPath(Context context) {
		return getFilesLocation(context, Environment.DIRECTORY_DOWNLOADS) + "/quanmama.apk";
	}

	public static String getDetailImagesLocation(Context context) {
		return getFilesLocation(context, Environment.DIRECTORY_PICTURES);
	}

	public static String getFirstBottomLocation(Context context) {
		return context.getFilesDir().getPath() + "/first_bottom";
	}

	public static String getFirstRefreshLocation(Context context) {
		return context.getFilesDir().getPath() + "/first_refresh";
	}

	public static String getAppBottomPic(Context context) {
		return context.getFilesDir().getPath() + "/app_bottom";
	}

	private static String getFilesLocation(Context context, String type) {
		java.io.File dir = context.getExternalFilesDir(type);
		return (dir != null ? dir : context.getFilesDir()).getPath();
	}
}

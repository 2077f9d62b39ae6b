package com.android.app.quanmama.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.util.Base64;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.android.app.quanmama.App;
import com.android.chenye.image.ImageLoaderFacade;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CommonUtils {

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static float px2dip(Context context, float pxValue) {
		return pxValue / context.getResources().getDisplayMetrics().density;
	}

	public static float pixelToDp(Context context, float pixel) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel, context.getResources().getDisplayMetrics());
	}

	public static int sp2px(Context context, float spValue) {
		return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int getWinWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getWinHight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** Non-numbers give 0. */
	public static int parseStr2Int(String str) {
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static int getPercent(int part, int total) {
		return total <= 0 ? 0 : Math.round(part * 100f / total);
	}

	public static void hideSoftInput(EditText editText, Context context) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static void showSoftInput(EditText editText) {
		editText.requestFocus();
		editText.postDelayed(new ShowKeyboardTask(editText), 200);
	}

	public static void showSoftInput(EditText editText, Dialog dialog) {
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		showSoftInput(editText);
	}

	public static void showSoftInput(Activity activity) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	/** Shows title with the icon at url put over a leading blank; without the icon the plain title. */
	public static void setWebPicToSpanText(Context context, TextView textView, String title, String url) {
		if (StringUtils.isEmpty(url)) {
			textView.setText(title);
			return;
		}
		textView.setText(title);
		ImageLoaderFacade.forceWrapper(0).loadByCallback(context, url, new ImageSpanCallback(textView, new SpannableString("  " + title), title));
	}

	public static float getTextViewContentLength(TextView textView) {
		return textView.getPaint().measureText(textView.getText().toString());
	}

	/** Shrinks the text size until text fits into maxWidth. */
	public static void adjustTvTextSize(TextView textView, int maxWidth, String text) {
		textView.setText(text);
		float size = textView.getTextSize();
		while (size > 1 && textView.getPaint().measureText(text) > maxWidth) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, --size);
		}
	}

	public static boolean hasNetwork(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getPlatform(Context context) {
		return ChannelUtil.getChannel(context);
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static boolean isUpVersionQ() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}

	/** Empty where the system refuses the device id (Android 10 and later). */
	@SuppressWarnings("deprecation")
	public static String getIMEI(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getUtdid(Context context) {
		return DeviceInfoUtils.getUid(context);
	}

	public static String getFileFromAssets(Context context, String fileName) {
		try (InputStream in = context.getAssets().open(fileName)) {
			return new String(readAll(in), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean sdCardIsAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Shows the picture saved under localPath when saveName is set and the file exists, else defaultRes. */
	public static void loadLocalImageData(Context context, ImageView imageView, String saveName, String localPath, int defaultRes) {
		Bitmap bitmap = StringUtils.isEmpty(saveName) ? null : getlocalbitmap(localPath);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(defaultRes);
		}
	}

	/**
	 * Reorders items so that a horizontal grid of the given rows, which fills column by column,
	 * shows them row by row; only the last column may be short, at its bottom.
	 */
	public static <T> List<T> replayList(List<T> list, int rows) {
		int size = list.size();
		int columns = (size + rows - 1) / rows;
		int fullRows = size % rows == 0 ? rows : size % rows;
		List<T> result = new ArrayList<T>(size);
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < rows; r++) {
				if (c < columns - 1 || r < fullRows) {
					result.add(list.get(r * columns - Math.max(0, r - fullRows) + c));
				}
			}
		}
		return result;
	}

	public static String getClipBoardText(Context context) {
		try {
			ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData data = cm.getPrimaryClip();
			if (data != null && data.getItemCount() > 0 && data.getItemAt(0).getText() != null) {
				return data.getItemAt(0).getText().toString().trim();
			}
		} catch (Exception e) {
		}
		return "";
	}

	/** The clipboard text as it is, untrimmed. */
	public static String getClipBoardText1(Context context) {
		ClipData data = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
		return data != null && data.getItemCount() > 0 ? String.valueOf(data.getItemAt(0).coerceToText(context)) : "";
	}

	public static void copyToClipBoard(Context context, String text, String tip) {
		((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
		if (!StringUtils.isEmpty(tip)) {
			Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
		}
	}

	public static void cleanClipBoard(Context context) {
		((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", ""));
	}

	public static String getUtcDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date());
	}

	/** Signs a user action: md5 over the user token, the action and the sign date. */
	public static String getUserActionSign(Context context, String action, String date) {
		List<String> parts = new ArrayList<String>();
		parts.add(PreferenceUtils.getString(context, "usertoken", ""));
		parts.add(action);
		parts.add(date);
		return md5(parts);
	}

	public static String md5(List<String> parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			sb.append(part);
		}
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String md5Str(List<String> parts) {
		return md5(parts);
	}

	public static boolean getNofiticationStatus(Context context) {
		return NotificationManagerCompat.from(context).areNotificationsEnabled();
	}

	public static void openNotificationPermission(Context context) {
		Intent intent = new Intent();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
		} else {
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", context.getPackageName(), null));
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/** Opens the WeChat scanner; false when WeChat can't be started. */
	public static boolean toWeChatScanDirect(Context context) {
		try {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
			intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setAction(Intent.ACTION_VIEW);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isExistActivity(Class<?> activityClass) {
		return App.activityTracker.isExist(activityClass);
	}

	public static boolean isActivityTop(Class<?> activityClass) {
		return App.activityTracker.isTop(activityClass);
	}

	/** Taobao and Tmall goods pages, which the Taobao app can open. */
	public static boolean checkUrlIsTaoXi(String url) {
		return url != null && (url.contains("taobao.com") || url.contains("tmall.com") || url.contains("tb.cn") || url.contains("tmall.hk"));
	}

	public static void cleanCache(Context context) {
		CacheUtils.cleanInternalCache(context);
		CacheUtils.cleanExternalCache(context);
	}

	public static byte[] getHttpByte(String url, Context context) {
		if (context != null && !hasNetwork(context)) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			try (InputStream in = conn.getInputStream()) {
				return readAll(in);
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static Bitmap getbitmap(String url) {
		byte[] bytes = getHttpByte(url, App.getApp());
		return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	public static Bitmap getlocalbitmap(String path) {
		return path != null && new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
	}

	public static void downloadImageAndSave(String url, String path) {
		byte[] bytes = getHttpByte(url, App.getApp());
		if (bytes == null) {
			return;
		}
		File file = new File(path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		} catch (Exception e) {
		}
	}

	/** Decodes a data: URL's base64 part. */
	public static Bitmap stringToBitmap(String str) {
		try {
			byte[] bytes = Base64.decode(str.substring(str.indexOf(',') + 1), Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			return null;
		}
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = Math.max(drawable.getIntrinsicWidth(), 1), h = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}

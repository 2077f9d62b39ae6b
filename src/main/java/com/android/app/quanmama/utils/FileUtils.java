package com.android.app.quanmama.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {

	/** Opens the system installer for the APK at path; false when the file is missing or nothing opens it. */
	public static boolean install(String path, Context context) {
		File file = new File(String.valueOf(path));
		if (!file.exists()) {
			return false;
		}
		try {
			Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
					? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
			context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The file path of a picked file; content the media store has no path for is copied to the cache. */
	public static String getAbsolutePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
			if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).canRead()) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
		}
		File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
		try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
			copy(in, out);
			return file.getPath();
		} catch (Exception e) {
			return null;
		}
	}

	public static String file2Base64String(File file) {
		try (InputStream in = new FileInputStream(file)) {
			byte[] bytes = new byte[(int) file.length()];
			new java.io.DataInputStream(in).readFully(bytes);
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	/** The size the server gives for url, -1 when unknown. */
	public static long getLength(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("HEAD");
			return conn.getContentLength();
		} catch (Exception e) {
			return -1;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** Downloads url into the folder dir under the url's file name; null when it fails. */
	static File download(String url, String dir) {
		HttpURLConnection conn = null;
		try {
			File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
			file.getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				copy(in, out);
			}
			return file;
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
	}

	/**
	 * Saves the given urls into a folder and toasts the outcome; with toGallery the saved pictures
	 * are also added to the gallery.
	 */
	public static class FileDownloadTask extends AsyncTask<String, Void, Boolean> {

		public interface OnDownloadCompleteListener {
			void downloadCompleteAction(boolean success);
		}

		private final String dir;
		private final Context context;
		private final String successMsg;
		private final String failMsg;
		private final OnDownloadCompleteListener listener;
		private final boolean toGallery;

		public FileDownloadTask(String dir, Context context, String successMsg, String failMsg) {
			this(dir, context, successMsg, failMsg, null, false);
		}

		public FileDownloadTask(String dir, Context context, String successMsg, String failMsg, OnDownloadCompleteListener listener, boolean toGallery) {
			this.dir = dir;
			this.context = context.getApplicationContext();
			this.successMsg = successMsg;
			this.failMsg = failMsg;
			this.listener = listener;
			this.toGallery = toGallery;
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			for (String url : urls) {
				File file = download(url, dir);
				if (file == null) {
					return false;
				}
				if (toGallery) {
					MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
				}
			}
			return urls.length > 0;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			String msg = success ? successMsg : failMsg;
			if (!StringUtils.isEmpty(msg)) {
				ToastHelper.showToast(context, msg);
			}
			if (listener != null) {
				listener.downloadCompleteAction(success);
			}
		}
	}

	/** Saves the given image urls into a folder, then tells the over-listener whether all came. */
	public static class ImageDownloadTask extends AsyncTask<String, Void, Boolean> {

		public interface OnOverListener {
			void overAction(Boolean success);
		}

		private final String dir;
		private OnOverListener overListener;

		public ImageDownloadTask(String dir) {
			this.dir = dir;
		}

		public void setDownloadOverAction(OnOverListener overListener) {
			this.overListener = overListener;
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			for (String url : urls) {
				if (download(url, dir) == null) {
					return false;
				}
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			if (overListener != null) {
				overListener.overAction(success);
			}
		}
	}
}

/*
 * Gives the app static shortcuts for network access: GET and POST overloads fill in defaults and
 * delegate to HttpUrlConnectionHelper. The defaults are certificate checking on, a 5000 ms read
 * timeout and, for GET, base = true. The connectivity checks wrap NetworkStateChecker. testCharset
 * only logs a string decoded through several charset pairs.
 */
package com.android.app.quanmama.network;

import android.content.Context;
import android.util.Log;

import com.android.app.quanmama.activity.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class NetworkHelper {
	/**
	 * This is the read timeout the short overloads use; the connect timeout is set separately
	 * inside HttpUrlConnectionHelper.
	 */
	private static final int DEFAULT_TIMEOUT_MS = 5000;

	/**
	 * Equals getByHttpURLConnection(url, activity, true, 5000), which ends in the base = true
	 * path.
	 */
	public static String getByHttpURLConnection(String url, BaseActivity activity) {
		return getByHttpURLConnection(url, activity, true, DEFAULT_TIMEOUT_MS);
	}

	/**
	 * 是否有可用移动网络
	 */
	public static boolean isMobileDataEnable(Context context) {
		// Any exception from the checker is turned into false. isNetworkAvailable below has no
		// such guard.
		try {
			return NetworkStateChecker.isMobileDataEnable(context);
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 本地是否已经联网
	 */
	public static boolean isNetworkAvailable(Context context) {
		return NetworkStateChecker.isNetworkAvailable(context);
	}

	/**
	 * 是否有可用wifi
	 */
	public static boolean isWifiDataEnable(Context context) {
		try {
			return NetworkStateChecker.isWifiDataEnable(context);
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * HttpURLConnection访问网络Post方式
	 */
	public static String postByHttpURLConnection(String url,
			HashMap<String, String> params) {
		// HttpRequest's retry loop uses this overload, so retried POSTs get 5000 ms whatever
		// timeout the first try used.
		return postByHttpURLConnection(url, params, true,
				DEFAULT_TIMEOUT_MS);
	}

	/**
	 * Encodes the content with one charset and decodes it with another, logging each result; an
	 * unknown charset stops the run and prints the stack trace.
	 */
	public static void testCharset(String content) {
		String encode = null;
		String decode = null;
		byte[] bytes = null;
		try {
			/****** getBytes() -> GBK ******/
			bytes = content.getBytes();
			encode = "GBK";
			decode = new String(bytes, encode);

			Log.v("TestCharset", "****** getBytes() -> GBK ******/n" + decode);
			/****** GBK -> UTF-8 *******/
			bytes = content.getBytes("GBK");
			encode = "UTF-8";
			decode = new String(bytes, encode);
			Log.v("TestCharset", "****** GBK -> UTF-8 *******/n" + decode);

			bytes = content.getBytes("GBK");
			encode = "ISO-8859-1";
			decode = new String(bytes, encode);
			Log.v("TestCharset", "****** GBK -> ISO-8859-1 *******/n" + decode);

			bytes = content.getBytes("ISO-8859-1");
			encode = "UTF-8";
			decode = new String(bytes, encode);
			Log.v("TestCharset", "****** ISO-8859-1 -> UTF-8 *******/n"
					+ decode);

			bytes = content.getBytes("ISO-8859-1");
			encode = "GBK";
			decode = new String(bytes, encode);
			Log.v("TestCharset", "****** ISO-8859-1 -> GBK *******/n" + decode);
			/****** UTF-8 -> GBK *******/
			bytes = content.getBytes("UTF-8");
			encode = "GBK";
			decode = new String(bytes, encode);
			Log.v("TestCharset", "****** UTF-8 -> GBK *******/n" + decode);
			/****** UTF-8 -> ISO-8859-1 *******/
			bytes = content.getBytes("UTF-8");
			encode = "ISO-8859-1";
			decode = new String(bytes, encode);
			Log.v("TestCharset", "****** UTF-8 -> ISO-8859-1 *******/n"
					+ decode);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * HttpURLConnection访问网络
	 * Get 方式
	 * 
	 * @param baseurl http://www.baidu.com?word="CustomHttpUrlConnection"
	 * @param readTimeoutMillis:网络读取超时时间
	 */
	public static String getByHttpURLConnection(String baseurl,
												BaseActivity activity,
												int readTimeoutMillis) {
		return getByHttpURLConnection(baseurl, activity, true,
				readTimeoutMillis);
	}

	/**
	 * HttpURLConnection访问网络
	 * Post方式
	 * 
	 * @param url
	 *            :http://www.baidu.com
	 * @param map
	 *            :参数word="CustomHttpUrlConnection"
	 * @param readTimeoutMillis:
	 *            读取超时时间
	 */
	public static String postByHttpURLConnection(String url,
			HashMap<String, String> map, int readTimeoutMillis) {
		return postByHttpURLConnection(url, map, true, readTimeoutMillis);
	}

	/**
	 * try_https 是否检验证书 <br>
	 * true 证书检验 <br>
	 * false 跳过证书校验
	 */
	public static String getByHttpURLConnection(String baseurl,
			BaseActivity activity, boolean try_https) {
		// Only the certificate flag is chosen; the 5000 ms timeout and base = true are filled in.
		return getByHttpURLConnection(baseurl, activity, try_https, DEFAULT_TIMEOUT_MS);
	}

	public static String postByHttpURLConnection(String url,
			HashMap<String, String> map, boolean try_https,
			int HttpURLConnectionTimeOutMillis) {
		// Passes the map on unchanged; it is turned into the body string inside the helper.
		return HttpUrlConnectionHelper.PostFromWebByHttpURLConnection(url, map,
				try_https, HttpURLConnectionTimeOutMillis);
	}

	/**
	 * HttpURLConnection --Get 方式 访问网络
	 * 
	 * @param baseurl
	 *            : http://www.baidu.com?word="CustomHttpUrlConnection"
	 * @param activity
	 *            自己封装的activity 用于携带sessionId
	 * @param isCheck
	 *            true 证书检验 false 跳过证书校验
	 * @param readTimeoutMillis
	 *            网络读取超时时间
	 */
	public static String getByHttpURLConnection(String baseurl,
			BaseActivity activity, boolean isCheck,
			int readTimeoutMillis) {
		// base is passed as true, so through this overload a GET url with a single '?' goes out as
		// a POST.
		return getByHttpURLConnection(baseurl, activity, isCheck, readTimeoutMillis, true);
	}

	public static String getByHttpURLConnection(String baseurl,
			BaseActivity activity, boolean isCheck,
			int readTimeoutMillis, boolean base) {
		return HttpUrlConnectionHelper.GetFromWebByHttpUrlConnection(baseurl,
				activity, isCheck, readTimeoutMillis, base);
	}
}

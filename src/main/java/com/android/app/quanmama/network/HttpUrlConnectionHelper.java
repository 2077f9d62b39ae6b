/*
 * Performs the raw HttpURLConnection GET and POST calls behind NetworkHelper and returns the
 * response body as a String. The GET method is synchronized on the class, so GETs through it run
 * one at a time across threads. With base true, a GET whose url has one '?' is sent as a POST
 * instead. A read timeout returns "", and any other failure returns null; both count as failure to
 * the HttpRequest retry loop. openConnection2 picks the SSL socket factory from
 * SslContextProvider.
 */
package com.android.app.quanmama.network;

import android.util.Log;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

/**
 * HttpUrlConnection网络请求 Get -> GetFromWebByHttpUrlConnection() Post ->
 * PostFromWebByHttpURLConnection()
 * 
 */
public class HttpUrlConnectionHelper {

	private static final int DEFAULT_TIMEOUT_MS = 5000;
	/**
	 * The connect timeout is fixed at 5000 ms for both GET and POST; only the read timeout comes
	 * from the caller.
	 */
	private static final int CONNECT_TIMEOUT_MS = 5000;

	private static String logTag = "CustomHttpUrlConnection";

	/**
	 * HttpURLConnection方式访问网络
	 * 
	 * @param baseurl
	 *            : http://www.baidu.com?word="CustomHttpUrlConnection"
	 * @param activity
	 *            :页面，用于获取sessoionId
	 * @param isCheck
	 *            : 是否检查https证书
	 * @param readTimeoutMillis
	 *            : 网络读取超时时间
	 * @param base
	 *            : 为true时带参数的url拆分后以post方式请求
	 */
	public static synchronized String GetFromWebByHttpUrlConnection(
			String baseurl, BaseActivity activity, boolean isCheck,
			int readTimeoutMillis, boolean base) {
		// Example: "h/x?a=1&b=2" posts body "a=1&b=2" to "h/x". A url with two '?' splits into
		// three parts and is still sent as a GET.
		if (base && baseurl.contains("?")) {// 拆分出参数，改用post请求
			String[] split = baseurl.split("\\?");
			if (2 == split.length) {
				return PostFromWebByHttpURLConnection(split[0], split[1],
						isCheck, readTimeoutMillis);
			}
		}
		StringBuilder builder = new StringBuilder();
		String url = baseurl;
		HttpURLConnection connection = null;
		InputStreamReader in = null;
		BufferedReader reader = null;
		try {
			String line = "";
			// openConnection2 still runs, so a malformed url fails here with MalformedURLException
			// before any connection is used.
			connection = openConnection2(url, isCheck);
			// 重新打开一个普通连接，上面配置的连接不再使用
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(CONNECT_TIMEOUT_MS);// 连接超时
			connection.setReadTimeout(readTimeoutMillis);

			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("contentType", "utf-8");

			// The session cookie comes from preference key "s" and is sent only when an activity
			// is given and the value is non-empty.
			if (activity != null) {
				String sessionID = PreferenceUtils.getString(activity,
						"s", "");
				if (!StringUtils.isEmpty(sessionID)) {
					connection.setRequestProperty("Cookie",
							"ASP.NET_SessionId=" + sessionID);
				}
			}
			connection.connect();
			InputStream content = connection.getInputStream();
			in = new InputStreamReader(content);
			reader = new BufferedReader(in);
			// readLine strips line breaks, so a body of several lines comes back joined with no
			// separators.
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			return builder.toString();
		} catch (MalformedURLException e) {
			Log.e(logTag, "get_MalformedURLException:" + e.getMessage());
		} catch (SocketTimeoutException e) {
			Log.e(logTag, "get_SocketTimeoutException:" + e.getMessage());
			// A timeout returns ""; every other caught exception falls through to the final return
			// null.
			return "";
		} catch (SSLHandshakeException e) {
			Log.e(logTag, "get_SSLHandshakeException:" + e.getMessage());
		} catch (IOException e) {
			Log.e(logTag, "get_IOException:" + e.getMessage());
		} catch (Exception e) {
			Log.e(logTag, "get_Exception:" + e.getMessage());
		} finally {
			// The reader, the stream and the connection are released on every path; errors while
			// closing are ignored.
			try {
				if (reader != null)
					reader.close();
				if (in != null)
					in.close();
				if (connection != null)
					connection.disconnect();
			} catch (Exception e) {
				// 关闭失败时忽略
			}
		}
		return null;
	}

	/**
	 * HttpURLConnection方式访问网络
	 */
	public static String PostFromWebByHttpURLConnection(String baseurl,
			HashMap<String, String> map, boolean isCheck, int readTimeoutMillis) {
		// The map is turned into a body string by ApiUrls.getPostParamsStr, then sent through the
		// String overload.
		String paramsStr = ApiUrls.getPostParamsStr(map);
		return PostFromWebByHttpURLConnection(baseurl, paramsStr, isCheck,
				readTimeoutMillis);
	}

	private static HttpURLConnection openConnection2(String url, boolean isCheck)
			throws IOException {
		HttpURLConnection connection = null;
		URL mURL = new URL(url);
		// The HttpsURLConnection cast is made only for https urls with isCheck true; otherwise the
		// connection opens as a plain HttpURLConnection.
		if (url.startsWith("https") && isCheck) {
			connection = (HttpsURLConnection) mURL.openConnection();
		} else {
			connection = (HttpURLConnection) mURL.openConnection();
		}
		// The custom socket factory is set only when the context is non-null, the connection is
		// https and isCheck is true; otherwise the platform default is kept.
		SSLContext sslContext = SslContextProvider.getSSLContext();
		if (null != sslContext && connection instanceof HttpsURLConnection
				&& isCheck) {
			HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
			httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());
		}
		return connection;
	}

	public static String PostFromWebByHttpURLConnection(String baseurl,
			String urlParameters, boolean isCheck, int readTimeoutMillis) {
		// The body is sent as-is, UTF-8 encoded, with a form-urlencoded content type. The response
		// is read the same way as a GET, with line breaks dropped.
		StringBuilder builder = new StringBuilder();
		String url = baseurl;
		HttpURLConnection connection = null;
		InputStreamReader in = null;
		DataOutputStream wr = null;
		try {
			String line = "";
			URL mURL = new URL(url);
			connection = (HttpURLConnection) mURL.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);// 使用 URL 连接进行输出
			connection.setRequestMethod("POST");// 使用 POST 方法
			connection.setRequestProperty("accept", "application/json");
			connection.setConnectTimeout(CONNECT_TIMEOUT_MS);// 连接超时
			connection.setReadTimeout(readTimeoutMillis);
			connection.setUseCaches(false);// 不使用缓存
			connection.setInstanceFollowRedirects(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			connection.setRequestProperty("Charset", "UTF-8");

			// The body is written, flushed and closed before getInputStream, which waits for the
			// server's response.
			connection.connect();
			wr = new DataOutputStream(connection.getOutputStream());
			wr.write(urlParameters.getBytes("utf-8"));
			wr.flush();
			wr.close();
			InputStream content = connection.getInputStream();
			in = new InputStreamReader(content);
			BufferedReader reader = new BufferedReader(in);
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			return builder.toString();
		} catch (SocketTimeoutException e) {
			Log.e(logTag, "post_SocketTimeoutException:" + e.getMessage());
			// As with GET, a timeout returns "", and other failures return null after the finally
			// block.
			return "";
		} catch (IOException e) {
			Log.e(logTag, "post_IOException:" + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Log.e(logTag, "post_Exception:" + e.getMessage());
		} finally {
			try {
				if (in != null)
					in.close();
				if (wr != null)
					wr.close();
				if (connection != null)
					connection.disconnect();
			} catch (Exception e) {
				// 关闭失败时忽略
			}
		}
		return null;
	}
}

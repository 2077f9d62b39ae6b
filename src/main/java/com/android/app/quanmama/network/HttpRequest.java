/*
 * Builds one GET or POST request for a BaseActivity, runs it on a background executor and reports
 * the outcome to a Handler under requestCode. Callers set the analyzer, cache and retry fields
 * through the setters, then call getHttpRequest, which queues a RequestTask that calls doRequest.
 * doRequest may answer from cache through CacheRequestLoader, otherwise calls NetworkHelper and
 * retries on an empty body. If all attempts fail it falls back to any local cache, and if that
 * also fails it sends an error Message. A non-empty body goes to CacheRequestLoader.getResult with
 * the analyzer, cache key and cache timing fields.
 */
package com.android.app.quanmama.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.http.analyze.CacheRequestLoader;
import com.android.app.quanmama.utils.LogUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;

import java.util.HashMap;

import app.executor.TaskExecutor;

/**
 * 网络请求
 */
public class HttpRequest {

	private BaseActivity activity;
	private String url;
	private Handler handler;
	private BaseRequestHandler jsonAnalyzer;
	private int requestCode;
	private String cacheKey = null;
	/**
	 * A non-empty endTime or a saveTime other than -1 lets a non-refresh request be served from
	 * cache before any network call.
	 */
	private String endTime = null;
	private int saveTime = -1;
	/**
	 * True by default, which skips the early cache lookup; Constdata.QMM_DEBUG forces it back to
	 * true in doRequest.
	 */
	private boolean refresh = true;
	private boolean usePost = false;
	/**
	 * doRequest merges the ApiUrls extra params into this map, so the caller's map is changed.
	 */
	private HashMap<String, String> postParams;
	/**
	 * -1 keeps the default of two retries; any value of 0 or more replaces it.
	 */
	private int retryCount = -1;

	/**
	 * get
	 */
	public HttpRequest(BaseActivity activity, String url, Handler handler,
			int requestCode) {
		super();
		this.activity = activity;
		this.url = url;
		this.handler = handler;
		this.requestCode = requestCode;
	}

	/**
	 * post
	 */
	public HttpRequest(BaseActivity activity, boolean usePost,
			HashMap<String, String> postParams, int requestCode, String url,
			Handler handler) {
		super();
		this.activity = activity;
		this.usePost = usePost;
		this.postParams = postParams;
		this.requestCode = requestCode;
		this.url = url;
		this.handler = handler;
	}

	public void getHttpRequest() {
		getHttpRequest(5000);
	}


	public String getUrl() {
		return url;
	}

	/**
	 * 分析类
	 * 
	 * @param jsonAnalyzer
	 */
	public void setBaseJsonAnalyze(BaseRequestHandler jsonAnalyzer) {
		this.jsonAnalyzer = jsonAnalyzer;
	}

	/**
	 * 缓存key
	 * 
	 * @param cacheKey
	 */
	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	/**
	 * 缓存结束时间
	 * 
	 * @param endTime
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * 是否刷新
	 * 
	 * @param refresh
	 */
	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	/**
	 * 重试次数
	 * 
	 * @param count
	 */
	public void setRetryCount(int count) {
		retryCount = count;
	}

	/**
	 * 缓存保存时长
	 * 
	 * @param saveTime
	 */
	public void setSaveTime(int saveTime) {
		this.saveTime = saveTime;
	}

	/**
	 * 重置Url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	// 默认5秒
	private void startRequest() {
		doRequest(5000);
	}

	// 自定义超时时间
	public void getHttpRequest(int timeout) {
		// An empty url is reported at once on the calling thread with code 404, and no task is
		// queued.
		if (StringUtils.isEmpty(url)) {
			sendError(404, "\u4eb2\uff0c\u7f51\u7edc\u597d\u50cf\u8d70\u4e22\u4e86(T\uff3fT)");
			return;
		}
		TaskExecutor.execute(new RequestTask(this, timeout));
	}

	final void doRequest(int timeout) {
		if (Constdata.QMM_DEBUG) {
			refresh = true;
		}
		String result = "";
		// The early cache read needs all three: refresh false, preference "is_need_cache" not "1",
		// and endTime or saveTime set. When getLocalData returns true the request is finished.
		if (!refresh
				&& !"1".equals(PreferenceUtils.getString(activity,
						"is_need_cache", "0"))
				&& (!StringUtils.isEmpty(endTime) || -1 != saveTime)) {
			if (CacheRequestLoader.getLocalData(requestCode, jsonAnalyzer,
					activity, cacheKey, handler, endTime, saveTime)) {
				return;
			}
		}
		LogUtils.e("http_url", url);

		// These extra params go on every request: merged into the POST map, or appended to the GET
		// query.
		HashMap<String, String> requestOtherParams = ApiUrls
				.getRequestOtherParams(activity, url);
		if (usePost && postParams != null) {
			postParams.putAll(requestOtherParams);
			result = NetworkHelper.postByHttpURLConnection(url, postParams,
					timeout);
		} else {
			// url is overwritten with the expanded form, so the retries below send the same query.
			url = appendParams(url, requestOtherParams);
			result = NetworkHelper.getByHttpURLConnection(url, activity,
					timeout);
		}
		if (!StringUtils.isEmpty(result)) {
			// 返回结果 处理结果
			LogUtils.e("http_result", result);
			CacheRequestLoader.getResult(result, requestCode, jsonAnalyzer,
					activity, cacheKey, handler, endTime, saveTime, false);
		} else {
			// 请求失败，重试
			int count = 2;
			if (retryCount > -1) {
				count = retryCount;
			}
			// Retries call the overloads that use NetworkHelper's 5000 ms read timeout, not the
			// timeout passed to doRequest.
			for (int i = 0; i < count; i++) {
				if (usePost && postParams != null) {
					result = NetworkHelper.postByHttpURLConnection(url,
							postParams);
				} else {
					result = NetworkHelper.getByHttpURLConnection(url, activity);
				}
				if (!StringUtils.isEmpty(result)) {
					CacheRequestLoader.getResult(result, requestCode,
							jsonAnalyzer, activity, cacheKey, handler, endTime,
							saveTime, false);
					return;
				}
			}
			// 读取本地缓存数据
			if (CacheRequestLoader.getLocalData(requestCode, jsonAnalyzer,
					activity, cacheKey, handler)) {
				return;
			}
			// 请求也没有，本地缓存也没有，最后失败返回提示
			if (result == null) {
				sendError(404, "\u4eb2\uff0c\u7f51\u7edc\u597d\u50cf\u8d70\u4e22\u4e86(T\uff3fT)");
			} else if ("".equals(result)) {
				sendError(404, "\u4eb2\uff0c\u7f51\u7edc\u597d\u50cf\u8d70\u4e22\u4e86(T\uff3fT)");
			} else {
				sendError(405, "\u4eb2\uff0c\u7f51\u7edc\u597d\u50cf\u8d70\u4e22\u4e86(T\uff3fT)");
			}
		}
	}

	/**
	 * Error Messages carry what = requestCode, arg1 = the error code, and a Bundle with ok = false
	 * and the message text.
	 */
	private void sendError(int what, String msg) {
		// Queued messages under the same code are dropped, so a stale one is not delivered
		// alongside this error.
		handler.removeMessages(requestCode);
		Message message = handler.obtainMessage();
		message.arg1 = what;
		message.what = requestCode;
		Bundle bundle = new Bundle();
		// Receivers must read the key spelled exactly "requset_ok".
		bundle.putBoolean("requset_ok", false);
		bundle.putString("error_msg", msg);
		message.setData(bundle);
		handler.sendMessage(message);
	}
	/**
	 * Adds '&' or '?' and then each key=value followed by '&', and drops the last character.
	 * Example: "h?x=1" with {k=v} gives "h?x=1&k=v&", returned as "h?x=1&k=v". With an empty map
	 * "h" becomes "h?", returned as "h".
	 */
	private static String appendParams(String url, HashMap<String, String> map) {
		if (map == null)
			return url;
		StringBuilder sb = new StringBuilder(url);
		if (url.contains("?"))
			sb.append("&");
		else
			sb.append("?");
		for (String key : map.keySet()) {
			sb.append(key).append("=").append(map.get(key)).append("&");
		}
		// 去掉末尾多余的分隔符
		return sb.substring(0, sb.length() - 1);
	}
}

/*
 * Base for parsing JSON server replies and reporting them to the UI through a Handler message
 * whose what is the request id. dealWithRequestInfo checks the envelope via RequestModle, reads
 * the "data" object, fills page ad entries, passes the data to the subclass's analyzeResult, then
 * may cache the raw reply on the activity. The outcome travels in the message Bundle under
 * REQUEST_OK and ERROR_MSG, and the message is sent on every path, including early returns and
 * parse failures.
 */
package com.android.app.quanmama.http.analyze;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.RequestModle;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequestHandler {
	/**
	 * Bundle and JSON keys shared with subclasses and with the screens that read the message data.
	 */
	public final static String REQUSET_DATA = "data";
	public final static String REQUEST_OK = "requset_ok";

	public final static String S = "s";
	// 页面广告
	public final static String[] PAGE_AD_KEYS = { "head_ad", "chaping",
			"xiaohongbao", "right_top_ad", "left_top_ad", "left_bottom_ad",
			"promoteBar", "self_noti" };
	public final static String ERROR_CODE = "error_code";
	public final static String ERROR_MSG = "error_msg";
	public final static String REQUEST_OK_CODE = "0";
	public final static String ANALYZE_ERROR_MSG = "数据解析异常";// 数据解析异常

	/**
	 * 由子类解析返回的data字段
	 * 
	 * @param result
	 * @param args
	 * @param requestId
	 */
	public abstract void analyzeResult(JSONObject result, Bundle args,
			int requestId);

	/**
	 * An empty data object counts as success; otherwise each ad key found is stored in the bundle,
	 * "promoteBar" as one BannerModle and all other keys as a BannerModle list.
	 */
	private void fillAdBundle(JSONObject json, Bundle result)
			throws JSONException {
		if (StringUtils.isEmpty(json.toString())
				|| "{}".equals(json.toString())) {
			result.putBoolean(REQUEST_OK, true);// 暂无数据认为获取数据成功
		} else {
			for (String key : PAGE_AD_KEYS) {
				if (json.has(key)) {
					String v = json.getString(key);
					if (v != null) {
						if ("promoteBar".equals(key)) {
							result.putSerializable(key, JsonUtil
									.jsonObjectToBean(new JSONObject(v),
											BannerModle.class));
							result.putBoolean(REQUEST_OK, true);
						} else {
							result.putSerializable(key, (java.io.Serializable) JsonUtil
									.jsonArrayToBeanList(new JSONArray(v),
											BannerModle.class));
							result.putBoolean(REQUEST_OK, true);
						}
					} else
						result.putString(ERROR_MSG, ANALYZE_ERROR_MSG);
				}
			}
		}
	}

	/**
	 * 将返回值转成jsonobject 并交由analyzeResult方法处理，结果通过handler发送，
	 * 消息的what为request_id
	 * 
	 * @param responseStr
	 * @param handler
	 * @param request_id
	 *            请求id
	 * @param activity
	 *            baseactivity，用于校验请求数据及保存缓存
	 * @param key
	 *            缓存标识 包含notneedcache时不缓存
	 */
	public synchronized void dealWithRequestInfo(String responseStr,
			Handler handler, int request_id, BaseActivity activity, String key,
			String bizName, int expire_time, boolean isLocal) {
		// 向主界面handler发送消息,通知更新界面
		Message msg = handler.obtainMessage();
		// Defaults mark the request as failed with a network error message, so any path that exits
		// early still reports a failure.
		msg.what = request_id;
		Bundle data = new Bundle();
		data.putBoolean(REQUEST_OK, false);
		data.putString(ERROR_MSG, "亲，网络好像走丢了(T＿T)");
		try {
			// 判断是否为json格式
			JSONObject json = new JSONObject(responseStr);
			RequestModle request = JsonUtil.jsonObjectToBean(
					json, RequestModle.class);
			// When the envelope check fails, the server's error_msg replaces the default message
			// and the return still passes through finally to send the message.
			if (!request.analyseRequestData(data, activity)) {
				data.putString(ERROR_MSG, request.getError_msg());
				// 请求失败，原因为error_msg字段
				return;
			}

			// optString gives an empty string for a missing field, and parsing that empty string
			// throws, so a missing data field ends in the parse error message.
			String dataStr = json.optString(REQUSET_DATA);
			if (dataStr == null) {
				data.putString(ERROR_MSG, ANALYZE_ERROR_MSG);
				return;
			}
			try {
				// 页面广告
				fillAdBundle(new JSONObject(dataStr), data);
				// 子类implement
				analyzeResult(new JSONObject(dataStr), data, request_id);
				// Only replies from the network are cached, and only after both parses succeed;
				// bizName takes priority, then expire_time unless it is -1, and otherwise the
				// default cache time applies.
				if (!isLocal) {
					if (!StringUtils.isEmpty(key)
							&& !key.contains("notneedcache")) {
						if (!StringUtils.isEmpty(bizName)) {
							activity.setCacheStr(key, responseStr, bizName);
						} else {
							if (-1 != expire_time) {
								activity.setCacheStr(key, responseStr, expire_time);
							} else {
								activity.setCacheStr(key, responseStr);
							}
						}
					}
				}
			} catch (Exception e) {
				data.putString(ERROR_MSG, "数据解析异常");
			}
		} catch (JSONException e) {
			data.putString(ERROR_MSG, "数据解析异常");
		} finally {
			// Runs on every path, so the UI handler always gets exactly one message for each call.
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}

}

/*
 * Static helpers that replay a cached reply through a BaseRequestHandler, so that screens can show
 * stored data before or instead of a network call. Each getLocalData reads the activity cache by
 * key, returns false when nothing is stored, and otherwise parses the reply with isLocal set to
 * true so it is not written back.
 */
package com.android.app.quanmama.http.analyze;

import android.os.Handler;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.utils.StringUtils;

public class CacheRequestLoader {

	/**
	 * If dealWithRequestInfo throws, its finally block has already posted a message. That message
	 * is left in place so the UI still gets a reply.
	 */
	public static void getResult(String result, int requestId,
			BaseRequestHandler handler, BaseActivity context, String key,
			Handler downUiHandler, String bizName, int expireTime,
			boolean isLocal) {
		try {
			handler.dealWithRequestInfo(result, downUiHandler, requestId,
					context, key, bizName, expireTime, isLocal);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the cache without checking its time, then passes no bizName and -1 as the expire time.
	 */
	public static boolean getLocalData(int requestId,
			final BaseRequestHandler handler, BaseActivity context, String key,
			Handler downUiHandler) {
		// 先从缓存取，没有则返回false
		String result = context.getCacheStrNoNeedCheckTime(key);
		if (!StringUtils.isEmpty(result)) {
			getResult(result, requestId, handler, context, key, downUiHandler,
					null, -1, true);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads through getCacheStr instead and forwards bizName and expireTime, although isLocal
	 * being true keeps them from being used for caching.
	 */
	public static boolean getLocalData(int requestId,
			final BaseRequestHandler handler, BaseActivity context, String key,
			Handler downUiHandler, String bizName, int expireTime) {
		// 先从缓存取，没有则返回false
		String result = context.getCacheStr(key);
		if (!StringUtils.isEmpty(result)) {
			getResult(result, requestId, handler, context, key, downUiHandler,
					bizName, expireTime, true);
			return true;
		} else {
			return false;
		}
	}
}

package com.android.app.quanmama.utils;

import com.android.app.quanmama.activity.BaseActivity;

/**
 * Remembers ids the user acted on (liked posts, liked comments) in the string cache under a key,
 * one id per line.
 */
public class CacheUtils {

	public static boolean isSaved(BaseActivity activity, String cacheKey, String id) {
		String saved = activity.getCacheStr(cacheKey);
		return saved != null && ("\n" + saved + "\n").contains("\n" + id + "\n");
	}

	public static void addCollection(BaseActivity activity, String cacheKey, String id) {
		if (!isSaved(activity, cacheKey, id)) {
			String saved = activity.getCacheStr(cacheKey);
			activity.setCacheStr(cacheKey, StringUtils.isEmpty(saved) ? id : saved + "\n" + id);
		}
	}
}

package com.android.app.quanmama.utils;

import android.content.Context;

/** The image pipeline's disk cache folder. */
public class ImageCacheUtils {

	public static String getImageCachePath(Context context) {
		return context.getCacheDir().getPath() + "/image_cache";
	}

	public static void clean(String path) {
		CacheUtils.deleteFolderFile(path, true);
	}
}

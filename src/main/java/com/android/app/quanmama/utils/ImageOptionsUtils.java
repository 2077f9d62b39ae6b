package com.android.app.quanmama.utils;

import android.graphics.Bitmap;

import com.android.app.quanmama.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptionsUtils {

	/** List images: the list placeholder while loading and on failure, cached in memory and on disk. */
	public static DisplayImageOptions getListOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.small_loadpic_empty_listpage)
				.showImageForEmptyUri(R.drawable.small_loadpic_empty_listpage)
				.showImageOnFail(R.drawable.small_loadpic_empty_listpage)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}

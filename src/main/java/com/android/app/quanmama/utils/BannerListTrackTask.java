/*
 * Sends banner tracking data for each item of a list, as a Runnable. Each element is cast to
 * BannerModle, given its zero-based list index as position, and passed to
 * TrackUtils.sendBannerTrackData.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.os.Bundle;

import com.android.app.quanmama.bean.BannerModle;

import java.util.List;

class BannerListTrackTask implements Runnable {
	final List bannerList;
	final Context context;
	final Bundle bundle;
	final String eventType;
	final String eventName;
	final boolean click;

	BannerListTrackTask(List bannerList, Context context, Bundle bundle, String eventType, String eventName, boolean click) {
		this.bannerList = bannerList;
		this.context = context;
		this.bundle = bundle;
		this.eventType = eventType;
		this.eventName = eventName;
		this.click = click;
	}
	
	@Override
	public void run() {
		// A non-banner element throws a ClassCastException that silently stops the loop, and items
		// already sent stay sent.
		try {
			if (bannerList == null)
				return;
			
			int position = 0;
			for (Object object: bannerList) {
				BannerModle bannerModle = (BannerModle) object;
				// Overwrites the stored position with list order, so the first banner becomes 0.
				bannerModle.setBanner_position(position++);
				TrackUtils.sendBannerTrackData(bannerModle, context, bundle, eventType, eventName, click);
			}
		} catch (Exception e) {}
   }
}

/*
 * Sends banner tracking data for a list of search mall items, as a Runnable. Each element is cast
 * to SearchMallModle, converted with toBannerModle, given its zero-based list index as position,
 * and sent through TrackUtils.sendBannerTrackData.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.os.Bundle;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.SearchMallModle;

import java.util.List;

class SearchMallTrackTask implements Runnable {
	final List searchMallList;
	final Context context;
	final Bundle bundle;
	final String eventType;
	final String eventName;
	final boolean click;
	
	
	SearchMallTrackTask(List searchMallList, Context context, Bundle bundle, String eventType,
			String eventName, boolean click) {
		this.searchMallList = searchMallList;
		this.context = context;
		this.bundle = bundle;
		this.eventType = eventType;
		this.eventName = eventName;
		this.click = click;
	}


	@Override
	public void run() {
		// A null list returns early. Any exception quietly ends the loop after the items already
		// sent.
		try {
			if (searchMallList == null)
				return;
			
			int position = 0;
			for (Object object: searchMallList) {
				SearchMallModle modle = (SearchMallModle) object;
				BannerModle bannerModle = modle.toBannerModle();
				// The position is set on the converted banner, and numbering restarts at 0 on
				// every run.
				bannerModle.setBanner_position(position++);
				TrackUtils.sendBannerTrackData(bannerModle, context, bundle, eventType, eventName, click);
			}
		} catch (Exception e) {}
   }
}

/*
 * Sends one tracking event for a single banner, as a Runnable. It wraps the banner's article id
 * and version in a YouHuiListModle for TrackUtils.checkTrack. Only if that check passes does it
 * send the event, with the banner position as an attribute, under the "bannerInfo" key and the
 * banner track type.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.os.Bundle;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.YouHuiListModle;

import java.util.HashMap;

class BannerTrackTask implements Runnable {
	final BannerModle banner;
	final String eventType;
	final Context context;
	final boolean click;
	final String eventName;
	final Bundle bundle;

	BannerTrackTask(BannerModle banner, String eventType, Context context, boolean click, String eventName, Bundle bundle) {
		this.banner = banner;
		this.eventType = eventType;
		this.context = context;
		this.click = click;
		this.eventName = eventName;
		this.bundle = bundle;
	}
	
	@Override
	public void run() {
		// A null banner, or any exception, ends the task without sending.
		try {
			if (banner == null)
				return;
			
			YouHuiListModle modle = new YouHuiListModle();
			modle.setArticle_id(banner.getArticle_id());
			// The banner version is carried in the icode field of the wrapper passed to the check.
			modle.setArticle_icode(banner.getBanner_version());
			if (TrackUtils.checkTrack(banner, modle, eventType, context, click)) {
				HashMap<String, Object> attributes = new HashMap<>();
				attributes.put("position", banner.getBanner_position());
				TrackUtils.sendTrack(context, eventType, eventName, banner, bundle, attributes, "bannerInfo", TrackUtils.TRACK_TYPE_BANNER, click);
			}
		} catch (Exception e) {
		}
   }
}

/*
 * Sends one tracking event described by a TrackSendModel, as a Runnable. The banner's article id
 * and version are wrapped in a YouHuiListModle for TrackUtils.checkTrack, and if the check passes
 * the event goes out with the banner position attribute. The model's type picks the payload key
 * and track type: the banner type uses "bannerInfo" and the default type uses "args".
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.os.Bundle;

import com.android.app.quanmama.bean.TrackSendModel;
import com.android.app.quanmama.bean.YouHuiListModle;

import java.util.HashMap;

class TrackSendTask implements Runnable {
	final TrackSendModel trackModel;
	final Context context;
	final Bundle bundle;
	
	TrackSendTask(TrackSendModel trackModel, Context context, Bundle bundle) {
		this.trackModel = trackModel;
		this.context = context;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		try {
			// A missing model or banner, or any exception, ends the task without sending.
			if (trackModel == null || trackModel.getBannerModle() == null)
				return;
			
			YouHuiListModle modle = new YouHuiListModle();
			modle.setArticle_id(trackModel.getBannerModle().getArticle_id());
			modle.setArticle_icode(trackModel.getBannerModle().getBanner_version());
			if (TrackUtils.checkTrack(trackModel.getBannerModle(), modle, trackModel.getEventType(), context, trackModel.isClick())) {
				HashMap<String, Object> attributes = new HashMap<>();
				attributes.put("position", trackModel.getBannerModle().getBanner_position());
				// Any other type value passes the check but sends nothing.
				if (TrackUtils.TRACK_TYPE_BANNER == trackModel.getType()) {
					TrackUtils.sendTrack(context, trackModel.getEventType(), trackModel.getEventName(), trackModel.getBannerModle(), bundle, attributes, "bannerInfo", TrackUtils.TRACK_TYPE_BANNER, trackModel.isClick());
				} else if (TrackUtils.defaultTrackType == trackModel.getType()){
					TrackUtils.sendTrack(context, trackModel.getEventType(), trackModel.getEventName(), trackModel.getBannerModle(), bundle, attributes, "args", TrackUtils.defaultTrackType, trackModel.isClick());
				}
			}
		} catch (Exception e) {}
   }
}

/*
 * Builds an analytics payload and sends it as one tracked event. Every entry of params is copied
 * into a nested object stored under paramKey, and that object goes to trackEvent with eventName
 * and eventId.
 */
package com.android.app.quanmama.utils;

import android.content.Context;

import cn.weli.analytics.AnalyticsDataAPI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

class EventTrackTask implements Runnable {
	final HashMap params;
	final String paramKey;
	final Context context;
	final String eventName;
	final String eventId;
	

	EventTrackTask(HashMap params, String paramKey, Context context, String eventName, String eventId) {
		this.params = params;
		this.paramKey = paramKey;
		this.context = context;
		this.eventName = eventName;
		this.eventId = eventId;
	}

	@Override
	public void run() {
		// Any exception drops the event without reporting it. Example: params {a="1"} with
		// paramKey "p" sends {"p":{"a":"1"}}.
		try {
			JSONObject jo = new JSONObject();
			JSONObject product = new JSONObject();
			Set<String> keys = params.keySet();
			Iterator<String> iter = keys.iterator();

			while (iter.hasNext()) {
				String key = iter.next();
				product.put(key, params.get(key));
			}
			jo.put(paramKey, product);

			AnalyticsDataAPI.sharedInstance(context).trackEvent(
					eventName, eventId, jo);
		} catch (Exception e) {
		}
	}
}

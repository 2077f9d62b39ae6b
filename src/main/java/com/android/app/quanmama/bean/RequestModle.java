/*
 * Holds the common fields of a server reply and acts on them. analyseRequestData copies error_code
 * into the caller's Bundle and queues the toast on the UI thread. Only when error_code is "0" does
 * it also pass s, show a coin dialog, apply the superProperties and tracklist entries, and add
 * user_tags as Umeng push tags. Each PushTagModle carries comma-separated action codes that decide
 * whether the entry is ignored, stored in preferences, sent as an analytics event or merged into a
 * stored JSON map of URL parameters. The posted runnables and the tag and property steps catch
 * their own exceptions.
 */
package com.android.app.quanmama.bean;

import android.os.Bundle;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.utils.ToastHelper;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class RequestModle extends BaseModle {

	private String error_code;
	private String error_msg;
	/**
	 * Passed on to the Bundle only when the reply succeeded and s is non-empty.
	 */
	private String s;
	/**
	 * coin_msg and coin_count must both be non-empty for showCoinDialog to show anything;
	 * coin_time is optional.
	 */
	private String coin_msg;
	private String coin_count;
	private String coin_time;

	/**
	 * Shown on every analyseRequestData call, whatever error_code is, as long as the activity is
	 * not finishing.
	 */
	private ToastModle toastShow;
	/**
	 * After a successful reply, the tag names from these entries are added through the Umeng
	 * TagManager.
	 */
	private List<PushTagModle> user_tags;
	/**
	 * tracklist and superProperties get the same setSuperProperties handling, with superProperties
	 * processed first.
	 */
	private List<PushTagModle> tracklist;
	private List<PushTagModle> superProperties;
	
	public String getCoin_count() {
		return coin_count;
	}

	public String getCoin_msg() {
		return coin_msg;
	}

	public String getCoin_time() {
		return coin_time;
	}

	public String getError_code() {
		return error_code;
	}

	public String getError_msg() {
		return error_msg;
	}

	public String getS() {
		return s;
	}

	public List<PushTagModle> getSuperProperties() {
		return superProperties;
	}

	public ToastModle getToastShow() {
		return toastShow;
	}

	public List<PushTagModle> getTracklist() {
		return tracklist;
	}

	public List<PushTagModle> getUser_tags() {
		return user_tags;
	}

	public void setCoin_count(String coin_count) {
		this.coin_count = coin_count;
	}
	
	public void setCoin_msg(String coin_msg) {
		this.coin_msg = coin_msg;
	}

	public void setCoin_time(String coin_time) {
		this.coin_time = coin_time;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}

	public void setS(String s) {
		this.s = s;
	}

	public void setSuperProperties(List<PushTagModle> superProperties) {
		this.superProperties = superProperties;
	}

	public void setToastShow(ToastModle toastShow) {
		this.toastShow = toastShow;
	}

	public void setTracklist(List<PushTagModle> tracklist) {
		this.tracklist = tracklist;
	}

	public void setUser_tags(List<PushTagModle> user_tags) {
		this.user_tags = user_tags;
	}

	/**
	 * Returns true only when error_code equals "0"; a null or any other code returns false after
	 * the toast step. The bundle receives error_code even when it is null. Both bundle and
	 * activity must be non-null, since each is used before any check.
	 */
	public boolean analyseRequestData(Bundle bundle, final BaseActivity activity) {
		bundle.putString("error_code", error_code);
		if (!activity.isFinishing()) {
			// runOnUiThread lets a caller on a background thread show the toast; exceptions inside
			// the runnable are swallowed.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						ToastHelper.showToast(activity, toastShow);
					} catch (Exception e) {
					}
				}

			});
		}
		// Putting the literal first makes a null error_code count as a failure instead of
		// throwing.
		if ("0".equals(error_code)) {
			if (!StringUtils.isEmpty(s)) {
				bundle.putString("s", s);
			}
			showCoinDialog(activity);
			// superProperties run before tracklist, so a tracklist entry can overwrite preference
			// or map keys written by a superProperties entry.
			setSuperProperties(activity, superProperties);
			setSuperProperties(activity, tracklist);
			setTags(activity);
			return true;
		} else {
			return false;
		}
		
	}
	
	
	/**
	 * Returns early unless both coin_msg and coin_count are non-empty; the dialog is built on the
	 * UI thread and skipped if the activity is finishing.
	 */
	private void showCoinDialog(final BaseActivity activity){
		if(StringUtils.isEmpty(coin_msg)||StringUtils.isEmpty(coin_count)){
			return;
		}
		if(!activity.isFinishing()){
			activity.runOnUiThread(new Runnable(){

				@Override
				public void run() {
					try {
						UserTaskModle tm = new UserTaskModle(coin_msg, coin_count);
						tm.setCoin_time(coin_time);
						ToastHelper.UserTaskToastShow(activity, null, tm);
					} catch (Exception e) {
						
					}
					
				}
				
			});
		}
		
	}
	
	/**
	 * Collects the tag names in list order into an array and hands it to the activity's push agent
	 * tag manager. A null or empty list does nothing, and any exception is printed and swallowed.
	 */
	private void setTags(BaseActivity activity) {

		try {
			if (user_tags != null && user_tags.size() > 0) {
				int len = user_tags.size();
				String[] tagStr = new String[len];
				StringBuffer sb=new StringBuffer();
				for (int i = 0; i < len; i++) {
					tagStr[i] = user_tags.get(i).getTagName();
					sb.append(",");
					sb.append(tagStr[i]);
				}
				setUmengTags(tagStr, activity.mPushAgent.getTagManager());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Passes an empty action, which takes the add branch.
	 */
	private void setUmengTags(String[] tags, TagManager tm) {
		setUmengTags(tags, tm, "");
	}

	/**
	 * Action "2" deletes the tags and any other value adds them. Both callbacks ignore the result,
	 * so success or failure is never reported, and exceptions are swallowed.
	 */
	private void setUmengTags(String[] tags, TagManager tm, String action) {
		try {
			if("2".equals(action)){
				tm.deleteTags(new TagManager.TCallBack() {
					@Override
					public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
					}
				}, tags);
			}else{
				tm.addTags(new TagManager.TCallBack() {
					@Override
					public void onMessage(final boolean isSuccess, final ITagManager.Result result) {

					}
				}, tags);
			}

		} catch (Exception e) {

		}

	}

	/**
	 * Runs setSuperPropertiesData on each entry; a null or empty list does nothing. An exception
	 * that escapes one entry stops the rest of that list.
	 */
	public void setSuperProperties(BaseActivity activity, List<PushTagModle> superProperties) {
		try {
			if(superProperties!=null&&superProperties.size()>0){
				for (PushTagModle pushTagModle : superProperties) {
					setSuperPropertiesData(pushTagModle, activity);
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * TagProperty is a comma-separated list of action codes handled in order: for example, "3,1"
	 * first stores the value in preferences and then sends an event. An empty TagProperty defaults
	 * to "2", which does nothing, and unknown codes are ignored.
	 */
	private void setSuperPropertiesData(PushTagModle pm, BaseActivity activity) {
		String trackPro = pm.getTagProperty();
		if (StringUtils.isEmpty(trackPro)) {
			trackPro = "2";
		}
		String[] actions = trackPro.split(",");
		try {
			for (String action : actions) {
				if ("2".equals(action)) {
					// nothing to store for this property
				} else if ("3".equals(action)) {
					// "2" as tag action means delete
					if ("2".equals(pm.getTagAction())) {
						// This changes pm itself, so putString below receives an empty string for
						// the keyword, and any later code in the same list, such as the 1 in
						// "3,1", also sees the empty name.
						pm.setTagName("");
					}
					PreferenceUtils.putString(activity, pm.getKeyword(), pm.getTagName());
					// The track content is a JSON object; each of its keys is also written to
					// preferences with its value.
					if (!StringUtils.isEmpty(pm.getTrackContent())) {
						HashMap<String, String> pThroughMap = JsonUtil
								.jsonObjectToMap(pm.getTrackContent());
						Set<String> pKeySet = pThroughMap.keySet();
						for (String trackStr : pKeySet) {
							PreferenceUtils.putString(activity, trackStr, pThroughMap.get(trackStr));
						}
					}
				} else if ("1".equals(action)) {
					// The event name falls back to a fixed default label when the entry gives
					// none.
					String eventName="";
					if(StringUtils.isEmpty(pm.getTrackEventName())){
						eventName="点击";
					}else{
						eventName=pm.getTrackEventName();
					}
					// The same keyword and name pair plus the track content go to two trackers,
					// Umeng as a String map and Dplus as an Object map, so the two maps are built
					// separately.
					HashMap<String, String> umengMaps = new HashMap<>();
					umengMaps.put(pm.getKeyword(), pm.getTagName());
					if (!StringUtils.isEmpty(pm.getTrackContent())) {
						
						umengMaps.putAll(JsonUtil.jsonObjectToMap(pm.getTrackContent()));
					}
					activity.addUmengEventTrack(activity, eventName, umengMaps);
					HashMap<String, Object> dplusMaps = new HashMap<>();
					dplusMaps.put(pm.getKeyword(), pm.getTagName());
					if (!StringUtils.isEmpty(pm.getTrackContent())) {
						dplusMaps.putAll(JsonUtil.jsonObjectToMap(pm.getTrackContent()));
					}
					activity.addDplusEventTrack(activity, eventName, dplusMaps);
				} else if ("4".equals(action)) {
					// Edits one JSON map stored under the preference key url_params_map: it is
					// read, or started empty, then updated and written back whole.
					HashMap urlMap;
					String urlMapStr=PreferenceUtils.getString(activity, "url_params_map");
					if(StringUtils.isEmpty(urlMapStr)){
						urlMap=new HashMap<>();
					}else{
						urlMap=JsonUtil.jsonObjectToMapObject(urlMapStr);
					}
					HashMap<String, String> pThroughMap=null;
					if (!StringUtils.isEmpty(pm.getTrackContent())) {
						 pThroughMap = JsonUtil
								.jsonObjectToMap(pm.getTrackContent());
					} 
					// TagAction "2" removes the keyword and every track-content key; anything else
					// puts them, overwriting earlier values. For example, stored {"a":"1"} with
					// keyword "b", name "2" and content {"c":"3"} becomes
					// {"a":"1","b":"2","c":"3"}, while TagAction "2" with keyword "a" turns
					// {"a":"1"} into {}.
					if ("2".equals(pm.getTagAction())) {
						urlMap.remove(pm.getKeyword());
						if (pThroughMap != null) {
							Set<String> pKeySet = pThroughMap.keySet();
							for (String trackStr : pKeySet) {
								urlMap.remove(trackStr);
							}
						}
					}else{
						urlMap.put(pm.getKeyword(), pm.getTagName());
						if (pThroughMap != null) {
							Set<String> pKeySet = pThroughMap.keySet();
							for (String trackStr : pKeySet) {
								urlMap.put(trackStr, pThroughMap.get(trackStr));
							}
						}
					}
					// When the map ends up empty, params stays "" and that is what gets stored.
					String params="";
					if(urlMap!=null&&urlMap.size()>0){
						params=JsonUtil.mapToJSonStr(urlMap);
					}
					PreferenceUtils
							.putString(activity, "url_params_map", params);
				}
			}
		} catch (Exception e) {

		}
	}

}

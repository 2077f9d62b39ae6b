/*
 * Turns a clicked Umeng push message into navigation. The raw JSON is parsed into a push model,
 * and the body's after_open value picks one of four targets: the main screen, the main screen with
 * a URL, a named activity given the extra map as JSON, or the relay screen given the extras plus
 * an is_push flag. A failed parse, a missing body or an unmatched after_open value falls through
 * to opening the main screen with no bundle.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;

import com.android.app.quanmama.bean.UmengPushBodyModel;
import com.android.app.quanmama.bean.UmengPushModel;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;

import org.json.JSONObject;

class MiPushNotifyClickHandler extends UmengNotifyClick {
	final MiPushRelayActivity activity;

    MiPushNotifyClickHandler(MiPushRelayActivity activity) {
		this.activity = activity;
	}

	@Override
     public void onMessage(UMessage msg) {
        String message = msg.getRaw().toString();
        
        if (!StringUtils.isEmpty(message)) {
       	 try {
           	 JSONObject obj = new JSONObject(message);
           
           	 UmengPushModel umengPushModel = JsonUtil.jsonObjectToBean(obj, UmengPushModel.class);
           	 if (umengPushModel != null && umengPushModel.getBody() != null) {
           		 UmengPushBodyModel body = umengPushModel.getBody();
           		 int type = -1;
           		 // A null after_open makes the switch throw, and the catch sends that case to the
           		 // main-screen fallback. The type numbers do not follow case order: go_custom maps
           		 // to 3 and go_activity maps to 2.
           		 switch (body.getAfter_open()) {
						case "go_app" :
							type = 0;
							break;
						case "go_url" :
							type = 1;
							break;
						case "go_custom" :
							type = 3;
							break;
						case "go_activity" :
							type = 2;
							break;
	            }
           	 if (type == 0) {
					 // 打开首页
					 activity.skipToMain(null);
					 return;
				 }
           	 else if (type == 1) {
					 // 打开一个网址

					 Bundle b = new Bundle();
					 b.putString("pushUrl", body.getUrl());
					 if (!StringUtils.isEmpty(body.getUrl())) {
						 b.putString("pushUrl", body.getUrl());
					 }
					 activity.skipToMain(b);
					 return;
					
				 } else if (type == 2) {

					 String extra_json = "";
					 // extra_json stays an empty string when the extra map converts to null.
					 if (JsonUtil.mapToJSon(umengPushModel.getExtra()) != null) {
						 extra_json = JsonUtil.mapToJSon(umengPushModel.getExtra()).toString();
					 }
           		 activity.openPushTarget(body.getActivity(), extra_json, null);
					 return;
					
				 } else if (type == 3) {

				 	Bundle b = new Bundle();
				 	HashMap<String, String> params = umengPushModel.getExtra();
				 	// A missing extra map is replaced by a new one, so the is_push marker always
				 	// reaches the relay screen.
				 	if (params == null) {
				 		params = new HashMap<String, String>();
				 	}
				 	params.put("is_push", "1");
				 	b.putSerializable("url_params", params);
           		 activity.skipToRelay(b, body.getCustom());
				 	return;
					
				 }
				}
            } catch (Exception e) {
           	 e.printStackTrace();
            }
        }
		  activity.skipToMain(null);
	}
}

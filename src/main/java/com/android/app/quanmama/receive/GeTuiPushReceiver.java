/*
 * Turns a push broadcast into a screen launch: it reads a JSON payload from the intent extras,
 * chooses a target activity from the payload's skip_type, and fills an argument bundle from other
 * payload fields. onReceive builds the bundle and picks the class, then launchActivity wraps both
 * in an intent and starts it. Only action 10001 is handled, and in every other case nothing
 * starts.
 */
package com.android.app.quanmama.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.app.quanmama.activity.QuanYouHuiDetailActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.activity.WebActivity;
import com.android.app.quanmama.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			switch (bundle.getInt("action"))
	        {
	            case 10001:
	            	byte[] payload = bundle.getByteArray("payload");
	        		if (null != payload) {
	        			// The bytes are decoded with the platform default charset.
	        			String data = new String(payload);
	        			if (!StringUtils.isEmpty(data)) {
	        				Class<?> cls = null;
	        				Bundle args = new Bundle();
	        				// This flag is added whichever branch is taken, so every screen
	        				// started from here gets is_push set to "1".
	        				args.putString("is_push", "1");
	        				try {
	        					JSONObject jsonObj = new JSONObject(data);
		        				String skip_type = "";
		        				if (jsonObj.has("skip_type")) {
		        					skip_type = jsonObj.getString("skip_type");
		        				}
		        				if (!StringUtils.isEmpty(skip_type)) {
		        					if ("site".equals(skip_type)) {
		        						// 商家列表
		        						args.putString("skip_to", "store_detail");
		        						// getString throws JSONException if skip_title or site is
		        						// absent, which drops the whole push, not just this field.
		        						args.putString("skip_title", jsonObj.getString("skip_title"));
		        						args.putString("site", jsonObj.getString("site"));
		        						cls = RefreshListActivity.class;
		        					} 
		        					else if ("web".equals(skip_type)) {
		        						// 跳转外部链接
		        						args.putString("webview_url", jsonObj.getString("webview_url"));
		        						cls = WebActivity.class;
		        					} 
		        					else if ("kdj".equals(skip_type)) {
		        						// 跳转到 kdj 列表
		        						args.putString("skip_to", "kdj");
		        						cls = RefreshListActivity.class;
		        					} 
		        					else if ("detail".equals(skip_type)) {
		        						// 商品详情
		        						args.putString("postSysNo", jsonObj.getString("article_id"));
		        						cls = QuanYouHuiDetailActivity.class;
		        					}
		        					
		        					// cls stays null when skip_type matches none of the four
		        					// values, so an unknown type starts nothing.
		        					if (cls != null && context != null) {
		        						launchActivity(cls, args, context);
		        					}
		        				}
	        				} catch (JSONException e) {
	        					// Malformed JSON is only logged, and the broadcast is ignored.
	        					e.printStackTrace();
	        				}
	        			}
	        		}
	           	 	break;
	        }
		}
	}

	private void launchActivity(Class<?> cls, Bundle extras, Context context) {
		try {
			Intent intent = new Intent(context, cls);
			if (extras != null) {
				intent.putExtras(extras);
			}
			// A receiver's context is not an Activity, so a new task flag is needed for
			// startActivity to work from here.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Any exception while starting is swallowed, so a failed launch is silent.
			context.startActivity(intent);			
		} catch (Exception e) {

		}
	}

}

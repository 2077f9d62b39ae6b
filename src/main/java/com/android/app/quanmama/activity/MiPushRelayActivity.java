/*
 * Relays a push notification tap. The Umeng notify-click handler receives the launching intent and
 * each new one. The activity offers routes to the main screen, the push relay screen or a class
 * named in the push, and each route goes through openActivity, which closes this relay right after
 * starting the target.
 */
package com.android.app.quanmama.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.JsonUtil;
import com.umeng.message.UmengNotifyClick;

import java.util.HashMap;

public class MiPushRelayActivity extends Activity{ 

	private static final  String APP_KEY = "go_app";
	private static final  String URL_KEY = "go_url";
	private static final  String ACTIVITY_KEY = "go_activity";
	private static final  String CUSTOM_KEY = "go_custom";
	
		/**
		 * The handler receives the intent both at creation and in onNewIntent, so a tap that
		 * reuses this activity is handled too.
		 */
		private final UmengNotifyClick notifyClick=new MiPushNotifyClickHandler(this);
	
		@Override 
		protected void onCreate(Bundle savedInstanceState) { 
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.a_mipush);
			notifyClick.onCreate(this, getIntent());
		}
		
		
		
		
		
		@Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			notifyClick.onNewIntent(intent);
		}




		public void openActivity(Class<?> pClass,Bundle extras,int requestCode){
			
			Intent intent = new Intent(this, pClass);
			if(extras != null){
				intent.putExtras(extras);
			}
			
			// A requestCode of 0 means a plain start; any other value starts the target for a
			// result.
			if(requestCode==0){
				this.startActivity(intent);
			}else{
				this.startActivityForResult(intent, requestCode);
			}
			this.finish();
		}
		
		/**
		 * 跳转到主页面
		 */
		public void skipToMain(Bundle bundle){
			if(bundle == null) {
				bundle = new Bundle();
			}
			bundle.putString("is_push", "1");
			openActivity(MainActivity.class, bundle,0);
		}
		
		
		
		/**
		 * 跳转到推送跳转页面
		 */
		public void skipToRelay(Bundle bundle,String bannerStr){
			if(bundle == null) {
				bundle = new Bundle();
			}
			bundle.putString("pushBannerModle", bannerStr);
			openActivity(PushRelayActivity.class, bundle,0);
		}
		
		/**
		 * 打开推送目标页面
		 */
		final void openPushTarget(String targetClassName,String paramMapStr,Bundle bundle){
			try {
				if(bundle == null) {
					bundle = new Bundle();
				}
				// Each JSON entry becomes a string extra, and the whole map is also stored under
				// url_params; for {"id":"5"} the target gets id="5". An unknown class name or bad
				// JSON falls back to the main screen.
				Class<?> pClass=Class.forName(targetClassName);
				HashMap<String, String> pushParamMap=JsonUtil.jsonObjectToMap(paramMapStr);
				for(String paramKey:pushParamMap.keySet()){
					bundle.putString(paramKey, pushParamMap.get(paramKey));
				}
				bundle.putSerializable("url_params", pushParamMap);
				bundle.putString("is_push", "1");
				openActivity(pClass, bundle,0);
			} catch (Exception e) {
				skipToMain(null);
			}
		}
	
	}

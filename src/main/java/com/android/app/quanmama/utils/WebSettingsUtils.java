package com.android.app.quanmama.utils;

import android.content.Context;

import com.android.app.quanmama.bridge.JsBridge2;
import com.android.app.quanmama.bridge.JsHandler;
import com.android.app.quanmama.bridge.JsPromptClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Common set-up of the app's web views: scripts, storage, zoom and caching, and the JS bridge. The
 * page calls the handler's methods under the module name "bridge" through prompt(), which the
 * JsPromptClient set here passes on; screens that set their own chrome client extend it.
 */
public class WebSettingsUtils {

	private static final String BRIDGE_MODULE = "bridge";

	public static WebSettings getSettingInstance(WebView webView, Class<? extends JsHandler> handler, Context context) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setAppCacheEnabled(true);
		settings.setAppCachePath(context.getCacheDir().getPath() + "/webcache");
		webView.setVerticalScrollBarEnabled(false);
		JsBridge2.register(BRIDGE_MODULE, handler);
		webView.setWebChromeClient(new JsPromptClient());
		return settings;
	}
}

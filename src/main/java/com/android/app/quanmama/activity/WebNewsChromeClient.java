/*
 * Chrome client for the web view of WebNewsActivity: it drives the activity's loadProgress bar
 * from page progress, hides progressLayout once a page title arrives, and passes JavaScript alerts
 * straight to JsPromptClient.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;
import com.android.app.quanmama.bridge.JsPromptClient;

class WebNewsChromeClient extends JsPromptClient {

	final WebNewsActivity activity;

	WebNewsChromeClient(final WebNewsActivity newsActivity) {
		this.activity = newsActivity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	/**
	 * 更新进度
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar is hidden; any lower value shows it again if hidden and sets its
		// progress, so each new load brings it back.
		if (newProgress == 100) {
			activity.loadProgress.setVisibility(View.GONE);
		} else {
			if (activity.loadProgress.getVisibility() == View.GONE) {
				activity.loadProgress.setVisibility(View.VISIBLE);
			}
			activity.loadProgress.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.progressLayout.setVisibility(View.GONE);
	}
}

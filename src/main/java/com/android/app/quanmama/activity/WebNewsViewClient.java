package com.android.app.quanmama.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

class WebNewsViewClient extends WebViewClient {

	final WebNewsActivity activity;

	WebNewsViewClient(final WebNewsActivity newsActivity) {
		this.activity = newsActivity;
	}

	/**
	 * 在WEBVIEW中启动第三方导购对应的客户端
	 */
	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// Counted before the check below, so this navigation already counts toward linkClickLimit.
		activity.clickTipIndex++;
		// max * 8 / 10 uses integer division: a max of 1000 gives 800, a max of 7 gives 5.
		if ((activity.taskProgress.getCurrentProgress() >= activity.taskProgress
				.getMaxProgress() * 8 / 10)
				&& (activity.clickTipIndex >= activity.linkClickLimit)
				&& (activity.touchCount >= activity.touchClickLimit)) {
			// 进度条达到80%，且点击与滑动次数满足条件，计时开启
			activity.startTaskTimer(activity.taskRemainMillis);
		}
		Log.e("LoadUrl_" + "OverrideUrl", url);
		if (url.startsWith("http:") || url.startsWith("https:")) {
			// When the activity's own url carries this marker, every http or https link loads in
			// place without the detail check.
			if (activity.url.contains("zfyfqmmtag_jd=-1")) {
				return false;
			}
			// True from handleDetailUrl means the activity took the link, so the web view must not
			// load it; false lets it load here and shows the finish button.
			if (activity.handleDetailUrl(url, false)) {
				return true;
			} else {
				activity.finishButton.setVisibility(View.VISIBLE);
				return false;
			}
		} else {
			try {
				// Other schemes go to the system; a bad URL or missing handler is swallowed and
				// the load is still blocked.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(intent);
			} catch (Exception e) {

			}
			return true;
		}
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
		Log.e("LoadUrl_" + "onPageFinished", url);

		activity.progressLayout.setVisibility(View.GONE);
		// hasNetWork is checked after every finished page, and this handler only ever makes the
		// error view visible.
		if (!activity.hasNetWork()) {
			activity.netErrorView.setVisibility(View.VISIBLE);

		}
		activity.loadProgress.setVisibility(View.GONE);
		// Runs only while the task is not done and progress is still 0; the remaining time is
		// readSeconds in ms while the timer gets readSeconds * 100, so 15 s gives 15000 and 1500.
		if ((!activity.taskDone)
				&& (activity.taskProgress.getCurrentProgress() == 0)) {
			activity.taskRemainMillis = activity.readSeconds * 1000;
			activity.startTaskTimer(activity.readSeconds * 100);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public WebResourceResponse shouldInterceptRequest(final WebView view,
											   final String url) {
		if (url.startsWith("android://") && url.endsWith(".js")) {
			try {
				Uri uri = Uri.parse(url);
				String[] parts = uri.getPath().split("/");
				String fileName = parts[parts.length - 1];
				InputStream is = activity.getAssets().open("js/" + fileName);

				return new WebResourceResponse("text/javascript", "UTF-8", is);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public void onPageStarted(final WebView view, final String url,
			final Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Log.e("LoadUrl_" + "onPageStarted", url);
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode,
			final String description, final String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.netErrorView.setVisibility(View.VISIBLE);
		activity.progressLayout.setVisibility(View.GONE);
		activity.loadProgress.setVisibility(View.GONE);
		activity.showShortToast("网页加载失败，请原谅");
	}

	@Override
	public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
			final SslError error) {
		// Certificate errors cancel the load instead of proceeding.
		handler.cancel();
	}
}

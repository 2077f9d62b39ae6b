/*
 * Chrome client for FanLiWebActivity built on JsPromptClient. JS alerts go straight to the parent
 * handling. The arrival of a page title is taken as the signal to hide the activity's progress
 * bar, which may come before onPageFinished does the same.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bridge.JsPromptClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

class FanLiWebChromeClient extends JsPromptClient {
    final FanLiWebActivity activity;

    FanLiWebChromeClient(FanLiWebActivity fanLiWebActivity) {
        this.activity = fanLiWebActivity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        return super.onJsAlert(webView, url, message, jsResult);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        this.activity.progressBar.setVisibility(View.GONE);
    }
}

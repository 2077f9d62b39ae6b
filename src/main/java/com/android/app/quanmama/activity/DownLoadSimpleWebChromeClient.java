/*
 * Web chrome client for DownLoadSimpleActivity whose alert handling is the JsPromptClient
 * behaviour, unchanged.
 */
package com.android.app.quanmama.activity;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

import com.android.app.quanmama.bridge.JsPromptClient;

class DownLoadSimpleWebChromeClient extends JsPromptClient {
    final DownLoadSimpleActivity activity;

    DownLoadSimpleWebChromeClient(DownLoadSimpleActivity downLoadSimpleActivity) {
        this.activity = downLoadSimpleActivity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // Passes every alert straight to JsPromptClient, so the result is whatever the parent
        // returns.
        return super.onJsAlert(webView, url, message, jsResult);
    }
}

package com.android.app.quanmama.activity;

import com.android.app.quanmama.bridge.JsPromptClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

class FanLiWebChromeClient extends JsPromptClient {
    final FanLiWebActivity activity;

    FanLiWebChromeClient(FanLiWebActivity fanLiWebActivity) {
        this.activity = fanLiWebActivity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        return super.onJsAlert(webView, str, str2, jsResult);
    }

    /**
     * A received title hides the progress bar, which can happen before onPageFinished does.
     */
    @Override
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        this.activity.progressBar.setVisibility(8);
    }
}

package com.android.app.quanmama.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.app.quanmama.utils.LogUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class FanLiWebViewClient extends WebViewClient {
    final FanLiWebActivity activity;

    FanLiWebViewClient(FanLiWebActivity fanLiWebActivity) {
        this.activity = fanLiWebActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        LogUtils.e("LoadUrl_OverrideUrl", str);
        if (!(str.startsWith("http:") || str.startsWith("https:"))) {
            try {
                if (str.startsWith("tmast://")) {
                    return true;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                this.activity.startActivity(intent);
            } catch (Exception e) {
                // 无法打开的 scheme 直接忽略
            }
            return true;
        }
        // Links accepted by shouldOpenJd are consumed here and never load in this web view.
        if (this.activity.shouldOpenJd(str)) {
            return true;
        }
        // Only links the web view loads itself show the head finish view.
        this.activity.headFinishView.setVisibility(0);
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        LogUtils.e("LoadUrl_onPageFinished", str);
        this.activity.progressBar.setVisibility(8);
        // A page can finish while offline, so the error view is shown here as well as in
        // onReceivedError.
        if (!this.activity.hasNetWork()) {
            this.activity.netErrorView.setVisibility(0);
        }
        if (!this.activity.needShare) {
            this.activity.setWebNoShare();
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        LogUtils.e("LoadUrl_onPageStarted", str);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        this.activity.netErrorView.setVisibility(0);
        this.activity.progressBar.setVisibility(8);
        this.activity.showShortToast("网页加载失败，请原谅");
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any certificate error cancels the load, so such pages never render.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        sslErrorHandler.cancel();
    }
}

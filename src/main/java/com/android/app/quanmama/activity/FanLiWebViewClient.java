package com.android.app.quanmama.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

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
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LogUtils.e("LoadUrl_OverrideUrl", url);
        if (!(url.startsWith("http:") || url.startsWith("https:"))) {
            try {
                if (url.startsWith("tmast://")) {
                    return true;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                this.activity.startActivity(intent);
            } catch (Exception e) {
                // 无法打开的 scheme 直接忽略
            }
            return true;
        }
        if (this.activity.shouldOpenJd(url)) {
            return true;
        }
        // Only http(s) URLs that the activity did not divert reach this line, and returning false
        // lets the web view load them.
        this.activity.headFinishView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        LogUtils.e("LoadUrl_onPageFinished", url);
        this.activity.progressBar.setVisibility(View.GONE);
        // Finishing a load does not mean it succeeded, so the network is rechecked here and the
        // error view is shown if it is down.
        if (!this.activity.hasNetWork()) {
            this.activity.netErrorView.setVisibility(View.VISIBLE);
        }
        if (!this.activity.needShare) {
            this.activity.setWebNoShare();
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        LogUtils.e("LoadUrl_onPageStarted", url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        this.activity.netErrorView.setVisibility(View.VISIBLE);
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.showShortToast("网页加载失败，请原谅");
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        // Because cancel() runs after the super call, a page with a certificate error is not
        // loaded.
        sslErrorHandler.cancel();
    }
}

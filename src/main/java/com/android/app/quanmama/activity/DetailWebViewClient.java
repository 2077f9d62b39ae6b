package com.android.app.quanmama.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

class DetailWebViewClient extends WebViewClient {
    final QuanYouHuiDetailActivity activity;
    final WebView webView;

    DetailWebViewClient(QuanYouHuiDetailActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // serve "android://.../name.js" requests from the bundled assets
        if (url.startsWith("android://") && url.endsWith(".js")) {
            try {
                String path = Uri.parse(url).getPath();
                String[] split = path.split("/");
                InputStream is = this.activity.getAssets().open("js/" + split[split.length - 1]);
                return new WebResourceResponse("text/javascript", "UTF-8", is);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.getHitTestResult();
        // Network images are allowed only once the page has finished.
        this.webView.getSettings().setBlockNetworkImage(false);
        this.activity.loadingAnimation.removeCallBacks();
        this.activity.animImageView.setVisibility(View.GONE);
        this.activity.bannerAdContainer.setVisibility(View.VISIBLE);
        this.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // On error the web view is not made visible, unlike in onPageFinished.
        this.activity.showShortToast("网页加载失败，请原谅");
        this.activity.loadingAnimation.removeCallBacks();
        this.activity.animImageView.setVisibility(View.GONE);
        this.activity.bannerAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(view, sslErrorHandler, sslError);
        // Cancels the load on any SSL error instead of proceeding.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!"about:blank".equals(url)) {
            this.activity.skipToWebPage(url, null);
        }
        // Always returns true, so the web view never navigates itself. Non-blank URLs are opened
        // through skipToWebPage instead.
        return true;
    }
}

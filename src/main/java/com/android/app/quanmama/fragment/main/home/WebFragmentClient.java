package com.android.app.quanmama.fragment.main.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

class WebFragmentClient extends WebViewClient {
    final WebFragment fragment;

    WebFragmentClient(WebFragment fragmentInstance) {
        fragment = fragmentInstance;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.e("LoadUrl_onPageFinished", url);
        fragment.swipeLayout.setRefreshing(false);
        fragment.progressBar.setVisibility(View.GONE);
        if (!fragment.activity.hasNetWork()) {
            fragment.netErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.e("LoadUrl_onPageStarted", url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (!fragment.activity.hasNetWork()) {
            fragment.netErrorView.setVisibility(View.VISIBLE);
        }
        // The error view is shown for every load error, whether or not the network check above
        // passes.
        fragment.netErrorView.setVisibility(View.VISIBLE);
        fragment.swipeLayout.setRefreshing(false);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.activity.showShortToast("网页加载失败，请原谅");
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Pages with certificate errors are never loaded
        sslErrorHandler.cancel();
    }

    @Override
    @TargetApi(11)
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url.startsWith("android://") && url.endsWith(".js")) {
            try {
                String[] strArr = Uri.parse(url).getPath().split("/");
                strArr = new String[]{"js/" + strArr[strArr.length - 1]};
                InputStream stream = fragment.activity.getAssets().open(strArr[0]);
                return new WebResourceResponse("text/javascript", "UTF-8", stream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null lets the web view fetch the URL itself, which also happens when the asset is
        // missing.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("LoadUrl_OverrideUrl", fragment.url);
        // Non-http schemes go to the system as a VIEW intent; a failure to start it is ignored and
        // true is still returned, so the web view never loads such a URL.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            try {
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
            }
            return true;
        } else if (fragment.handleDetailUrl(url, false)) {
            return true;
        } else {
            if (fragment.handleSpecialUrl(url)) {
                return true;
            }
            fragment.updateShareFlag(url);
            return false;
        }
    }
}

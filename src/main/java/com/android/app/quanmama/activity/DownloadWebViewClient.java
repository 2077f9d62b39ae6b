package com.android.app.quanmama.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

class DownloadWebViewClient extends WebViewClient {
    
    DownloadWebViewClient(DownLoadSimpleActivity activity) {
        this.activity = activity;
    }

    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        webview.getHitTestResult();
    }

    public void onPageStarted(WebView webview, String url, Bitmap favicon) {
        super.onPageStarted(webview, url, favicon);
    }

    public void onReceivedError(com.tencent.smtt.sdk.WebView webview, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        // The toast text is fixed; the error code and description are not shown to the user.
        activity.showShortToast("\u7F51\u9875\u52A0\u8F7D\u5931\u8D25\uFF0C\u8BF7\u539F\u8C05");
    }

    public void onReceivedSslError(com.tencent.smtt.sdk.WebView webview, com.tencent.smtt.export.external.interfaces.SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(webview, handler, error);
        // Cancelling the handler stops the page from loading over a connection with a certificate
        // problem.
        handler.cancel();
    }

    // android://.../xxx.js 形式的请求从 assets/js 目录加载
    public WebResourceResponse shouldInterceptRequest(WebView webview, String url) {
        if(url.startsWith("android://") && url.endsWith(".js")) {
            try {
                String[] segments = Uri.parse(url).getPath().split("/");
                String fileName = segments[segments.length - 1];
                InputStream inputStream = activity.getAssets().open("js/" + fileName);
                return new WebResourceResponse("text/javascript", "UTF-8", inputStream);
            }
            catch(IOException e) {
                // If the asset is missing, control falls through to return null and the WebView
                // handles the request itself.
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Every URL except about:blank is handed to skipToWebPage with the activity's bundle.
        // Returning true in all cases means this WebView never navigates on a link.
        if(!"about:blank".equals(url))
            activity.skipToWebPage(url, activity.bundle);
        return true;
    }

    final DownLoadSimpleActivity activity;
}

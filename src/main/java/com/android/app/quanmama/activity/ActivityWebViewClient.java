package com.android.app.quanmama.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.android.app.quanmama.utils.DialogUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

class ActivityWebViewClient extends WebViewClient {
    final BaseActivity activity;

    ActivityWebViewClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest constUrl, WebResourceError error) {
        super.onReceivedError(view, constUrl, error);
        // Closes the task dialog so it does not stay open over a failed page.
        DialogUtils.closeDialog(activity.taskDialog);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the load whenever the certificate check fails.
        handler.cancel();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = null;
        // Returning null for any other URL lets the web view fetch it normally.
        if (url.startsWith("android://") && url.endsWith(".js")) {
            try {
                String path = Uri.parse(url).getPath();
                String[] paths = path.split("/");
                InputStream stream = activity.getAssets().open("js/" + paths[paths.length - 1]);
                response = new WebResourceResponse("text/javascript", "UTF-8", stream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Other schemes go to an external app; returning true stops the web view loading them
        // itself, even when startActivity throws.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        } else {
            return false;
        }

    }
}

package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;

/**
 * Web view client of the web dialogs: serves local JS from assets, hands non-http links to other
 * apps and closes the dialog on load errors.
 */
class ActionWebViewClient extends WebViewClient {
    final Context context;
    final Dialog dialog;

    ActionWebViewClient(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        DialogUtils.closeDialog(dialog);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url.startsWith("android://") && url.endsWith(".js")) {
            try {
                String[] paths = Uri.parse(url).getPath().split("/");
                return new WebResourceResponse("text/javascript", "UTF-8", context.getAssets().open("js/" + paths[paths.length - 1]));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
        }
        return true;
    }
}

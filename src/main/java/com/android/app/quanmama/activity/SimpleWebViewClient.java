/*
 * Page-load client for SimpleWebActivity. It logs each load stage and hides the activity's
 * progress bar when a page finishes or fails. It shows the network-error view on a load error, or
 * when hasNetWork reports no connection at the moment a page finishes. Certificate errors cancel
 * the load. URLs with a scheme other than http: or https: are handed to the system as an
 * ACTION_VIEW intent instead of being loaded in the web view.
 */
package com.android.app.quanmama.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class SimpleWebViewClient extends WebViewClient{
    final SimpleWebActivity activity;
    SimpleWebViewClient(SimpleWebActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        Log.e("LoadUrl_onPageFinished", url);
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        // A finished load does not prove a connection, so the error view is raised whenever
        // hasNetWork is false at this point.
        if(!activity.hasNetWork()){
            activity.netErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.e("LoadUrl_onPageStarted", url);

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.netErrorView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        activity.showShortToast("网页加载失败，请原谅");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Never load a page whose certificate could not be verified
        handler.cancel();
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("LoadUrl_OverrideUrl", url);
        // A link such as tel: goes to whatever app handles it, and a failure to start one is
        // ignored; returning true keeps the web view from loading such a URL itself, while false
        // lets http and https pages load normally.
        if(!url.startsWith("http:") && !url.startsWith("https:")){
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

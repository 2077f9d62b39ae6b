package com.android.app.quanmama.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

class DownLoadWebViewClient extends WebViewClient
{
    private final DownLoadTaskActivity activity;

    DownLoadWebViewClient(final DownLoadTaskActivity ctx)
    {
        activity=ctx;
    }

    /**
     * 拦截Url
     * @param view  WebView
     * @param url url
     * @return boolean
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning true for every URL means this WebView never follows a link itself. about:blank
        // is dropped without opening anything, and any other URL opens through skipToWebPage with
        // the activity's extras.
        if(!"about:blank".equals(url))
            activity.skipToWebPage(url, activity.extras);
        return true;
    }

    /**
     * 证书校验失败时取消加载
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError)
    {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        // Cancelling makes the WebView stop this load instead of going on past the certificate
        // error.
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap)
    {
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void onPageFinished(WebView webView, String url)
    {
        super.onPageFinished(webView, url);
        webView.getHitTestResult();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
        if(url.startsWith("android://") && url.endsWith(".js"))
        {
            try
            {
                String[] segments=Uri.parse(url).getPath().split("/");
                String fileName=segments[segments.length-1];
                InputStream is = activity.getAssets().open("js/"+fileName);
                return new WebResourceResponse("text/javascript", "UTF-8", is);
            }
            catch(IOException e){e.printStackTrace();}
        }
        // Returning null, which also happens when the asset cannot be opened, lets the WebView
        // fetch the request in its usual way.
        return null;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        activity.showShortToast("网页加载失败，请原谅");
    }
}

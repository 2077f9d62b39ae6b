package com.android.app.quanmama.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.android.app.quanmama.utils.PreferenceUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

class WebActivityWebViewClient extends WebViewClient {
    final WebActivity activity;

    WebActivityWebViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.e("LoadUrl_OverrideUrl", url);
        // Only http and https links are handled here, and only when pageUrl lacks the
        // zfwlzqmmtag_web_=1 marker; with that marker every link goes to an external app.
        if ((url.startsWith("http:") || url.startsWith("https:"))
                && !activity.pageUrl.contains("zfwlzqmmtag_web_=1")) {
            // With the zfyfqmmtag_jd=-1 marker, the WebView loads web links itself and skips the
            // long-click, detail, new-page and share steps below.
            if (activity.pageUrl.contains("zfyfqmmtag_jd=-1")) {
                return false;
            }

            // A link containing isNeedLongClick=1 turns long click off; any other web link turns
            // it on.
            activity.longClickEnabled = !url.contains("isNeedLongClick=1");
            // Order matters: detail and new-page links are consumed before checkShareFlag runs and
            // before the finish button is shown, so those links leave both unchanged.
            if (activity.handleDetailUrl(url, false)) {
                return true;
            }

            if (activity.shouldOpenNewPage(url)) {
                return true;
            }

            activity.checkShareFlag(url);
            activity.finishButton.setVisibility(View.VISIBLE);
            return false;
        } else {
            // Other schemes go to whatever app can view them; if that throws, the error is
            // dropped, and returning true still stops the WebView from loading the URL.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
            }
            return true;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        Log.e("LoadUrl_onPageStarted", url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Log.e("LoadUrl_onPageFinished", url);

        //页面加载完成
        activity.progressLayout.setVisibility(View.GONE);
        // The error view appears here only when there is no network, even if the page itself
        // finished loading.
        if (!activity.hasNetWork()) {
            activity.errorView.setVisibility(View.VISIBLE);
        }

        activity.progressBar.setVisibility(View.GONE);
        if (!activity.showShare) {
            activity.setWebNoShare();
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);

        // When wb_show_error_flag is 1, the failure is shown in the WebView as code, description
        // and URL joined by ___, so code -2 gives -2___description___url; the default 0 shows the
        // activity's error view instead.
        if ("1".equals(PreferenceUtils.getString(activity, "wb_show_error_flag", "0"))) {
            activity.errorView.setVisibility(View.GONE);
            String errorPage = "<html><head></head><body>" + errorCode + "___" + description + "___" + failingUrl
                    + "</body></html>";
            webView.loadDataWithBaseURL("about:blank", errorPage, "text/html", "utf-8", null);
        } else {
            activity.errorView.setVisibility(View.VISIBLE);
        }
        activity.progressLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        activity.showShortToast("网页加载失败，请原谅");
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url.startsWith("android://") && url.endsWith(".js")) {
            try {
                String[] pathParts = Uri.parse(url).getPath().split("/");
                String jsFileName = pathParts[pathParts.length - 1];
                InputStream is = activity.getAssets().open("js/" + jsFileName);
                return new WebResourceResponse("text/javascript", "UTF-8", is);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}

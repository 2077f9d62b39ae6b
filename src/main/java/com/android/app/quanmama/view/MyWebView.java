package com.android.app.quanmama.view;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * 把页面的滚动距离通知给回调的WebView
 */
public class MyWebView extends WebView {
    private WebViewScrollCallback scrollCallback;

    public MyWebView(Context context) {
        super(context);
    }

    public void setOnScrollChangedCallback(WebViewScrollCallback callback) {
        scrollCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            scrollCallback.onScroll(l - oldl, t - oldt);
        }
    }

    public interface WebViewScrollCallback {
        void onScroll(int dx, int dy);
    }
}

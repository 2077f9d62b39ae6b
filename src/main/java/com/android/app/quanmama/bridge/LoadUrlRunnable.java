package com.android.app.quanmama.bridge;

import com.tencent.smtt.sdk.WebView;

/**
 * 加载url
 */
class LoadUrlRunnable implements Runnable {
    final JsCallback callback;
    final String url;

    LoadUrlRunnable(JsCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            callback.webViewRef.get().loadUrl(url);
        } catch (Exception exp) {

        }
    }
}

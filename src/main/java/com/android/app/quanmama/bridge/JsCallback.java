package com.android.app.quanmama.bridge;

import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class JsCallback {
    private static final String JS_CALLBACK_FORMAT = "javascript:JSBridge.onFinish('%s', %s);";

    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    WeakReference<WebView> webViewRef;
    private String callbackId;

    public JsCallback(WebView webView, String callbackId) {
        webViewRef = new WeakReference<>(webView);
        this.callbackId = callbackId;
    }

    public void apply(JSONObject data) {
        String jsonStr = String.valueOf(data);
        final String jsCallbackStr = String.format(JS_CALLBACK_FORMAT, callbackId, jsonStr);
        if (webViewRef != null && webViewRef.get() != null) {
            // 避免线程安全问题 执行到js的callback必须在Android的主线程中进行
            mainHandler.post(new LoadUrlRunnable(this, jsCallbackStr));
        }
    }
}

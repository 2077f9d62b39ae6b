package com.android.app.quanmama.bridge;

/**
 * 标记可注册到JsBridge2的类
 */
public interface JsHandler {
    // NOTE: 实现了这个接口的class中签名形如 public static void methodRegistered(WebView webView, JSONObject param, JsCallback callback) 的方法会被注册
}

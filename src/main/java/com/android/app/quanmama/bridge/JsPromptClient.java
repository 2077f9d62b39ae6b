package com.android.app.quanmama.bridge;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class JsPromptClient extends WebChromeClient {

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        String callJavaMsg = JsBridge2.callJava(view, message);
        result.confirm(callJavaMsg);
        return true;
    }
}

package com.android.app.quanmama.activity;

import com.android.app.quanmama.bridge.JsPromptClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

/**
 * Chrome client for the download-task page.
 */
class DownLoadChromeClient extends JsPromptClient
{
    private final DownLoadTaskActivity activity;

    DownLoadChromeClient(final DownLoadTaskActivity ctx)
    {
        activity=ctx;
    }

    /**
     * 处理JS中到alter
     * @param view webView
     * @param url  当前webView的URL
     * @param message  alert中的message
     * @param result 通知页面JS提示框已经被用户处理
     * @return boolean
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        // JS alerts are passed unchanged to JsPromptClient.
        return super.onJsAlert(view, url, message, result);
    }
}

/*
 * Chrome client for WebFragment's Tencent web view that passes JavaScript alerts to JsPromptClient
 * unchanged and treats a received page title as the end of loading.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.bridge.JsPromptClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

class WebFragmentChromeClient extends JsPromptClient {
    final WebFragment fragment;

    WebFragmentChromeClient(WebFragment fragmentInstance) {
        fragment = fragmentInstance;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Both loading indicators are also cleared in WebFragmentClient.onPageFinished, so
        // whichever callback comes first ends them.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.swipeLayout.setRefreshing(false);
    }
}

/*
 * Chrome client for SimpleWebActivity's web view, built on JsPromptClient: alerts go to the parent
 * unchanged, and the arrival of a page title hides the activity's progress bar.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bridge.JsPromptClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

class SimpleWebChromeClient extends JsPromptClient{
    final SimpleWebActivity activity;
    SimpleWebChromeClient(SimpleWebActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String titleStr) {
        super.onReceivedTitle(view, titleStr);
        // This lets the spinner disappear as soon as a title is known, before onPageFinished in
        // the view client hides it as well.
        activity.progressBar.setVisibility(View.GONE);
    }
}

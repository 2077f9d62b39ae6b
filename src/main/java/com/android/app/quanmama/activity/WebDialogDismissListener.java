/*
 * When the task dialog is dismissed, runs refreshPage() in its web view and clears the activity's
 * reference to it.
 */
package com.android.app.quanmama.activity;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class WebDialogDismissListener implements DialogInterface.OnDismissListener {

    final BaseActivity activity;

    WebDialogDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // 将执行的JS命令发送到页面，触发JS
        WebView webView = activity.wv_dialog_task;
        if (webView != null) {
            webView.loadUrl("JavaScript:" + "refreshPage()");
            // With the field cleared, a later dismiss skips the call.
            activity.wv_dialog_task = null;
        }
    }
}

/*
 * Back handling for WebNewsActivity: web history is used first, then the activity finishes if
 * taskDone is set, and otherwise a confirmation dialog is shown; a null webView skips to the later
 * checks.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WebBackClickListener2 implements View.OnClickListener {
        final WebNewsActivity webActivity;

        WebBackClickListener2(WebNewsActivity activity) {
            webActivity = activity;
        }

        @Override
        public void onClick(View view) {
            if (webActivity.webView != null && webActivity.webView.canGoBack())
                webActivity.webView.goBack();
            else if (webActivity.taskDone)
                webActivity.finish();
            else
                webActivity.createBackSureDialog();
        }
    }

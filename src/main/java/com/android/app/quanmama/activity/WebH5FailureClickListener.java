/*
 * Handles the failure button of WebActivity's permission dialog: it closes the dialog and reports
 * the failure to the web page's callback.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

import org.json.JSONObject;

class WebH5FailureClickListener implements android.view.View.OnClickListener {
    
    WebH5FailureClickListener(WebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        DialogUtils.closeDialog(activity.permissionDialog);
        // The callback gets code -1, a fixed message and an empty JSON object, so the page
        // receives no data.
        activity.setH5CallBack(-1, "\u83B7\u53D6\u5931\u8D25", new JSONObject());
    }

    final WebActivity activity;
}

/*
 * Opens the WebActivity's current page URL in an external viewer through an ACTION_VIEW intent,
 * then closes the menu popup. If parsing the URL or starting the intent throws, for example when
 * no app can handle it, the error is swallowed and the popup is still closed.
 */
package com.android.app.quanmama.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WebBrowserOpenClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebBrowserOpenClickListener(WebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(activity.pageUrl));
            activity.startActivity(intent);
            DialogUtils.closePopUpWindow(activity.menuPopup);
        } catch (Exception e) {
            DialogUtils.closePopUpWindow(activity.menuPopup);
        }
    }
}

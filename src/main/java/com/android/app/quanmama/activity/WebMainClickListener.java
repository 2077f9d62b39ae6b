/*
 * Menu handler in the WebActivity that starts navigation to the main screen and then closes the
 * menu popup.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WebMainClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebMainClickListener(WebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.skipToMain(null);
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }
}

/*
 * Click handler that only closes the web screen's menu popup through DialogUtils.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WebPopupCloseClickListener implements android.view.View.OnClickListener {
    final WebActivity activity;

    WebPopupCloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }
}

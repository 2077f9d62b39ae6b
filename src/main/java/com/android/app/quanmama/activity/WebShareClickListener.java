/*
 * Builds a share model from the current page, with null passed to buildShareModel, starts sharing
 * with it, then closes the menu popup.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WebShareClickListener implements android.view.View.OnClickListener {
    final WebActivity activity;

    WebShareClickListener(WebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.startShare(activity.buildShareModel(null));
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }
}

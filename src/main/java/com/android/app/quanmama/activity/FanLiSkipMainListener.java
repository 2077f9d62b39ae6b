/*
 * Popup-menu click handler for FanLiWebActivity: it jumps to the main screen, passing null to
 * skipToMain, and then closes the menu popup.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class FanLiSkipMainListener implements View.OnClickListener {
    final FanLiWebActivity activity;

    FanLiSkipMainListener(FanLiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.skipToMain(null);
        DialogUtils.closePopUpWindow(activity.popupMenu);
    }
}

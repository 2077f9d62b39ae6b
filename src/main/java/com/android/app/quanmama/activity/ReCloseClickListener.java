/*
 * Closes the back popup of the activity behind the popup listener and does nothing else on the
 * page.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class ReCloseClickListener implements View.OnClickListener {
    final TaoKeTrackPopupListener activity;

    ReCloseClickListener(TaoKeTrackPopupListener owner) {
        this.activity = owner;
    }
    public void onClick(View view) {
        DialogUtils.closePopUpWindow(this.activity.activity.backPopup);
    }
}

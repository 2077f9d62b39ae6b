/*
 * Menu popup option in TaoKeBrandActivity that goes to the main screen with no extra parameters
 * and then closes popupWindow.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeBrandMainClickListener implements View.OnClickListener {
    final TaoKeBrandActivity activity;

    TaoKeBrandMainClickListener(TaoKeBrandActivity taoKeBrandActivity) {
        this.activity = taoKeBrandActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.skipToMain(null);
        DialogUtils.closePopUpWindow(this.activity.popupWindow);
    }
}

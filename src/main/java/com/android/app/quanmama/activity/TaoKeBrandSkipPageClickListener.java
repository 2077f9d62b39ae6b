/*
 * Menu popup option in TaoKeBrandActivity that goes to the main screen with a Bundle holding 4
 * under the key skipToPage, then closes popupWindow.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeBrandSkipPageClickListener implements View.OnClickListener {
    final TaoKeBrandActivity activity;

    TaoKeBrandSkipPageClickListener(TaoKeBrandActivity taoKeBrandActivity) {
        this.activity = taoKeBrandActivity;
    }

    @Override
    public void onClick(View v) {
        Bundle params = new Bundle();
        params.putInt("skipToPage", 4);
        this.activity.skipToMain(params);
        DialogUtils.closePopUpWindow(this.activity.popupWindow);
    }
}

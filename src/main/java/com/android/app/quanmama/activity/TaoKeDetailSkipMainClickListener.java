/*
 * Sends the user from TaoKeDetailActivity to the main page and closes the more-menu popup.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeDetailSkipMainClickListener implements android.view.View.OnClickListener {
    
    TaoKeDetailSkipMainClickListener(TaoKeDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        android.os.Bundle bundle = new Bundle();
        // The main page receives skipToPage set to 4; the meaning of that value is decided in
        // skipToMain.
        bundle.putInt("skipToPage", 4);
        activity.skipToMain(bundle);
        // The popup is closed after the navigation call.
        DialogUtils.closePopUpWindow(activity.moreMenuPopup);
    }

    final TaoKeDetailActivity activity;
}

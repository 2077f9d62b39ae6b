/*
 * Sends the user from WebActivity to the main page with skipToPage set to 4, then closes the menu
 * popup.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WebSkipMainClickListener implements android.view.View.OnClickListener {
    
    WebSkipMainClickListener(WebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        android.os.Bundle bundle = new Bundle();
        bundle.putInt("skipToPage", 4);
        activity.skipToMain(bundle);
        // The popup is closed after skipToMain has been called.
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }

    final WebActivity activity;
}

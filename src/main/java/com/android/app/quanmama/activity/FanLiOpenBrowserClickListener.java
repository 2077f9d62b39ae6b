/*
 * Click handler for a FanLiWebActivity popup menu entry. It hands the activity's current url to
 * whatever app can view it, then dismisses the popup menu.
 */
package com.android.app.quanmama.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class FanLiOpenBrowserClickListener implements View.OnClickListener {
    final FanLiWebActivity activity;

    FanLiOpenBrowserClickListener(FanLiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // If starting the activity throws, the catch block closes the popup too, so the menu
            // is dismissed either way.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.url)));
            DialogUtils.closePopUpWindow(activity.popupMenu);
        } catch (Exception e) {
            DialogUtils.closePopUpWindow(activity.popupMenu);
        }
    }
}

/*
 * Click handler for a PddDetailActivity menu entry that shows couponErrorDialog through the same
 * showShareDialog helper used for sharing, then closes the menu popup.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class PddDetailOptionClickListener implements View.OnClickListener {
    final PddDetailActivity activity;

    PddDetailOptionClickListener(PddDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog(activity.couponErrorDialog);
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }
}

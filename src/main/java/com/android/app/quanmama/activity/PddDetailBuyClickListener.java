/*
 * Click handler for a PddDetailActivity menu entry that either requests sharing or shows the share
 * dialog, then closes the menu popup.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class PddDetailBuyClickListener implements View.OnClickListener {
    final PddDetailActivity activity;

    PddDetailBuyClickListener(PddDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Once the detail model has loaded, requestShare runs; while detailModel is still null,
        // the prebuilt shareDialog is shown instead.
        if (activity.detailModel != null) {
            activity.requestShare();
        } else {
            activity.showShareDialog(activity.shareDialog);
        }

        DialogUtils.closePopUpWindow(activity.menuPopup);
    }
}

package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeDetailCloseClickListener implements android.view.View.OnClickListener {
    
    TaoKeDetailCloseClickListener(TaoKeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The coupon error dialog is shown first, and the popup is closed only afterwards.
     */
    public void onClick(View view) {
        activity.showShareDialog(activity.couponErrorDialog);
        DialogUtils.closePopUpWindow(activity.moreMenuPopup);
    }

    final TaoKeDetailActivity activity;
}

/*
 * Click handler for the FanLiWebActivity popup share entry. It builds a share model through the
 * activity with a null argument, starts sharing with it, then closes the popup menu.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.ShareModle;
import com.android.app.quanmama.utils.DialogUtils;

class FanLiShareClickListener implements View.OnClickListener {
    final FanLiWebActivity activity;

    FanLiShareClickListener(FanLiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareModle shareModle = activity.buildShareModel(null);
        activity.startShare(shareModle);
        DialogUtils.closePopUpWindow(activity.popupMenu);
    }
}

package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class ShareListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;

    ShareListener(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Starts the share with the activity's current shareModel, then closes the menu popup.
        activity.startShare(activity.shareModel);
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }
}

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
        // Shows the share-reward rules, whose "share now" starts the share, then closes the menu popup.
        DialogUtils.showDialog(activity.shareRuleDialog);
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }
}

package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class ShareNowClickListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;

    ShareNowClickListener(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(this.activity.shareRuleDialog);
        this.activity.startShare(this.activity.shareModel);
    }
}

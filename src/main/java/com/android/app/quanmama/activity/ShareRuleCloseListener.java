package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class ShareRuleCloseListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;
    ShareRuleCloseListener(QuanYouHuiDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Closes only shareRuleDialog; the activity itself stays open.
        DialogUtils.closeDialog(activity.shareRuleDialog);
    }
}

package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class VerifyCancelListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;

    VerifyCancelListener(QuanYouHuiDetailActivity quanYouHuiDetailActivity) {
        this.activity = quanYouHuiDetailActivity;
    }

    /**
     * The cached code image is cleared only when the dialog is actually showing. A closed or
     * never-created dialog leaves it untouched.
     */
    @Override
    public void onClick(View view) {
        if (this.activity.verifyDialog != null && this.activity.verifyDialog.isShowing()) {
            this.activity.verifyCodeImage = null;
            DialogUtils.closeDialog(this.activity.verifyDialog);
        }
    }
}

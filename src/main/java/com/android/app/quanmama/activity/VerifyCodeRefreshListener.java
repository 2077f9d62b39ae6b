package com.android.app.quanmama.activity;

import android.view.View;

class VerifyCodeRefreshListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;

    VerifyCodeRefreshListener(QuanYouHuiDetailActivity quanYouHuiDetailActivity) {
        this.activity = quanYouHuiDetailActivity;
    }

    /**
     * A click asks the activity to fetch a new verification code.
     */
    @Override
    public void onClick(View view) {
        this.activity.fetchVerifyCode();
    }
}

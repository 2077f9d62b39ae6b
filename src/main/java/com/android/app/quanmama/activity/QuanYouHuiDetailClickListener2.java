package com.android.app.quanmama.activity;

import android.view.View;

class QuanYouHuiDetailClickListener2 implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;

    QuanYouHuiDetailClickListener2(QuanYouHuiDetailActivity quanYouHuiDetailActivity) {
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

package com.android.app.quanmama.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final LoginTranActivity activity;

    FinishClickListener2(LoginTranActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the login transition page.
        activity.finish();
    }
}

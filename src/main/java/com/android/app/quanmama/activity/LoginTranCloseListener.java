/*
 * Click handler that finishes the login transition activity it holds, ignoring which view was
 * clicked.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class LoginTranCloseListener implements View.OnClickListener {
    final LoginTranActivity activity;

    LoginTranCloseListener(LoginTranActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Hands a click on the register screen to RegisterActivity.verifyAndBind.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verifyAndBind();
    }
}

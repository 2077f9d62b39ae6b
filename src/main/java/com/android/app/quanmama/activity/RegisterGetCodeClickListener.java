/*
 * Hands a click on the register screen to RegisterActivity.getCode.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class RegisterGetCodeClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterGetCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getCode();
    }
}

/*
 * Checked-change listener on the login screen that hides the activity's tips view while the button
 * is checked and shows it again when it is unchecked.
 */
package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.CompoundButton;

class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginCheckedChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton bv, boolean iv) {
        if (iv) {
            this.activity.tipsView.setVisibility(View.GONE);
        } else {
            this.activity.tipsView.setVisibility(View.VISIBLE);
        }
    }
}

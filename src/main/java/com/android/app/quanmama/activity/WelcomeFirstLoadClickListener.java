/*
 * First-launch entry button: goes to the main screen with source "0", then stores "1" under
 * "is_first_load_quanmama", so the flag is written after the jump has started.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.PreferenceUtils;

class WelcomeFirstLoadClickListener implements android.view.View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeFirstLoadClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.jumpToMainWithSource("0");
        PreferenceUtils.putString(activity, "is_first_load_quanmama", "1");
    }
}

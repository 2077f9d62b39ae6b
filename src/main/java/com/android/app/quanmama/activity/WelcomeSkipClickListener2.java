/*
 * Skip handler on the welcome progress view that jumps to the main screen through the owning
 * callback's activity.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WelcomeSkipClickListener2 implements android.view.View.OnClickListener {
    final WelcomeBannerCallback owner;

    WelcomeSkipClickListener2(WelcomeBannerCallback owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.activity.jumpToMain();
    }
}

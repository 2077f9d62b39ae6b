/*
 * Skip button on the splash countdown: jumps straight to the main screen through the activity held
 * by the banner image listener.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WelcomeSkipClickListener implements android.view.View.OnClickListener {
    final WelcomeBannerImageListener imageListener;

    WelcomeSkipClickListener(WelcomeBannerImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public void onClick(View view) {
        imageListener.activity.jumpToMain();
    }
}

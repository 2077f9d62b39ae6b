package com.android.app.quanmama.fragment;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Scrolls the home fragment back to the top when the go-up image is tapped, only while isShown
 * reports it visible with every ancestor visible too.
 */
class NewHomeScrollTopListener implements View.OnClickListener {

    final NewHomeFragment fragment;

    NewHomeScrollTopListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (fragment.goUpImage.isShown()) {
            fragment.skipToTop();
        }
    }
}

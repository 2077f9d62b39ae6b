/*
 * Click handler for the go-up button that jumps the fragment back to the top through skipToTop,
 * and ignores taps while the button is not shown.
 */
package com.android.app.quanmama.fragment.main.home;

import android.annotation.SuppressLint;
import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final QuanGridOrVerticalFragment fragment;

    ScrollToTopClickListener(QuanGridOrVerticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        if (this.fragment.goUpButton.isShown()) {
            this.fragment.skipToTop();
        }
    }
}

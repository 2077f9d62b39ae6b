/*
 * Click handler for the go-up button that jumps the home list to its first item at once, without
 * smooth scrolling.
 */
package com.android.app.quanmama.fragment;

import android.annotation.SuppressLint;
import android.view.View;

class ScrollToTopClickListener2 implements View.OnClickListener {
    final NewHomeFragment fragment;

    ScrollToTopClickListener2(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // isShown also checks parent views, so the click does nothing while the button or any
        // parent is hidden.
        if (fragment.goUpImage.isShown()) {
            fragment.homeRecycler.scrollToPosition(0);
        }
    }
}

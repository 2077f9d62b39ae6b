/*
 * Click handler that smooth-scrolls the main list back to position 0, acting only while the go-up
 * button is shown, so a tap on a hidden button does nothing.
 */
package com.android.app.quanmama.fragment.main.home;

import android.annotation.SuppressLint;
import android.view.View;

class ScrollUpClickListener implements View.OnClickListener {
    final QuanGridOrVerticalFragment fragment;

    ScrollUpClickListener(QuanGridOrVerticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        if (this.fragment.goUpButton.isShown()) {
            this.fragment.mainRecyclerView.smoothScrollToPosition(0);
        }
    }
}

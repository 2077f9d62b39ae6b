package com.android.app.quanmama.fragment.main;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Click listener for the "scroll to top" button in the user center.
 */

class UserCenterTopClickListener implements View.OnClickListener {
    final UserCenterListFragment owner;

    UserCenterTopClickListener(UserCenterListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        // Does nothing unless the up button is on screen, so a hidden button cannot scroll the
        // list.
        if (this.owner.goUpImage.isShown()) {
            this.owner.skipToTop();
        }

    }
}

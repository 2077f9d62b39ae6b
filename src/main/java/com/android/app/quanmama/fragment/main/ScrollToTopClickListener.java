/*
 * Click handler that jumps the fragment's list straight to its first item.
 */
package com.android.app.quanmama.fragment.main;

import android.annotation.SuppressLint;
import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final UserCenterListFragment fragment;

    ScrollToTopClickListener(UserCenterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        // isShown is true only when the view and every ancestor are visible, so clicks while the
        // go-up image is hidden do nothing.
        if (this.fragment.goUpImage.isShown()) {
            this.fragment.recyclerView.scrollToPosition(0);
        }
    }
}

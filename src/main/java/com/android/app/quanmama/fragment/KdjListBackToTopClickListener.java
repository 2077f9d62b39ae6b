/*
 * When the go-up view is visible, scrolls the list so that position 1 sits one top-scroll-view
 * height below the top. The scroll is animated over 200 ms on API 11 and up, and jumps directly on
 * older versions.
 */
package com.android.app.quanmama.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

class KdjListBackToTopClickListener implements View.OnClickListener {
    private final KdjListFragment fragment;

    KdjListBackToTopClickListener(KdjListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (fragment.goUpView.isShown()) {
            // The three-argument smoothScrollToPositionFromTop exists only from API 11, hence this
            // check and the NewApi suppression.
            if (Build.VERSION.SDK_INT >= 11) {
                fragment.listView.smoothScrollToPositionFromTop(1, fragment.topScrollView.getHeight(), 200);
            } else {
                fragment.listView.setSelectionFromTop(1, fragment.topScrollView.getHeight());
            }
        }
    }
}

/*
 * When the go-up view is shown, brings list position 1 to one top-scroll-view height below the
 * top, smoothly over 200 ms on newer devices and instantly otherwise.
 */
package com.android.app.quanmama.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

class KdjListTopButtonClickListener implements View.OnClickListener {
    private final KdjListFragment fragment;

    KdjListTopButtonClickListener(KdjListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (fragment.goUpView.isShown()) {
            // HONEYCOMB is API 11, the level that adds smoothScrollToPositionFromTop with a
            // duration, so older devices jump without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                fragment.listView.smoothScrollToPositionFromTop(1, fragment.topScrollView.getHeight(), 200);
            } else {
                fragment.listView.setSelectionFromTop(1, fragment.topScrollView.getHeight());
            }
        }
    }
}

/*
 * Makes the search view visible as soon as the show animation starts, so it is on screen for the
 * whole animation. The end, cancel and repeat callbacks do nothing, and the interface comes from
 * nineoldandroids.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class TaoKaFrameShowAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final TaoKaFrameActivity activity;

    TaoKaFrameShowAnimationListener(TaoKaFrameActivity activity) {
        this.activity = activity;
    }

    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
    }

    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }

    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        activity.searchView.setVisibility(View.VISIBLE);
    }
}

/*
 * Hides the search view only once the hide animation ends, so the view stays on screen while it
 * plays. The cancel, repeat and start callbacks do nothing, and the interface comes from
 * nineoldandroids rather than the platform.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class TaoKaFrameHideAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final TaoKaFrameActivity activity;

    TaoKaFrameHideAnimationListener(TaoKaFrameActivity activity) {
        this.activity = activity;
    }

    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        activity.searchView.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }

    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }
}

/*
 * Animator listener that, once the animation it is attached to ends, makes the activity's
 * collectImage visible and fades it from alpha 0 to 1. Start, cancel and repeat events are
 * ignored.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

class FadeInListener implements Animator.AnimatorListener {
    final KdjShowActivity activity;
    FadeInListener(KdjShowActivity activity) { this.activity = activity; }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The view is made visible before the fade starts, so the alpha animation runs on a view
        // that is actually drawn.
        activity.collectImage.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(activity.collectImage, "alpha", 0, 1).start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}

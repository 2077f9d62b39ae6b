/*
 * Chains animations: when the watched animation ends, this listener starts the animator it was
 * built with, so animators can run one after another.
 */
package com.android.app.quanmama.activity;

class KdjAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final KdjShowActivity activity;
    final com.nineoldandroids.animation.ObjectAnimator animator;

    KdjAnimationListener(KdjShowActivity owner, com.nineoldandroids.animation.ObjectAnimator nextAnimator) {
        this.activity = owner;
        this.animator = nextAnimator;
    }
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
    }

    /**
     * Start, cancel and repeat do nothing; only the end callback starts the next animator.
     */
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        this.animator.start();
    }

    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }

    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}

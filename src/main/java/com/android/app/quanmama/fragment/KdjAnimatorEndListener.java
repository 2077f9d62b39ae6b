/*
 * Animator listener that starts the animator given at construction each time the observed
 * animation ends, and ignores start, repeat and cancel.
 */
package com.android.app.quanmama.fragment;

class KdjAnimatorEndListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    private final KdjListFragment fragment;
    private final com.nineoldandroids.animation.ObjectAnimator animator;

    KdjAnimatorEndListener(KdjListFragment fragment, com.nineoldandroids.animation.ObjectAnimator animator) {
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // When this listener is attached to the animator it starts, every end restarts it, so the
        // animation loops until the listener is removed.
        animator.start();
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }
}

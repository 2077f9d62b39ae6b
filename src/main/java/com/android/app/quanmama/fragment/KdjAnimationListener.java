/*
 * Animator listener that chains animations: when the observed animation ends, it starts the
 * animator given at construction, and it ignores start, repeat and cancel.
 */
package com.android.app.quanmama.fragment;

class KdjAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    private final KdjListFragment fragment;
    private final com.nineoldandroids.animation.ObjectAnimator animator;

    KdjAnimationListener(KdjListFragment fragment, com.nineoldandroids.animation.ObjectAnimator animator) {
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
        // If this listener is attached to the same animator it starts, the animation restarts
        // after every end and loops until the listener is removed.
        animator.start();
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }
}

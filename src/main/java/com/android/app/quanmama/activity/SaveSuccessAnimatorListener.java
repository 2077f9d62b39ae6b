package com.android.app.quanmama.activity;

/**
 * Every callback is empty, so attaching this listener has no effect on the animation.
 */
class SaveSuccessAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final TaoKeDetailActivity activity;

    SaveSuccessAnimatorListener(TaoKeDetailActivity activity) {
        this.activity = activity;
    }

    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
    }

    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }

    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }
}

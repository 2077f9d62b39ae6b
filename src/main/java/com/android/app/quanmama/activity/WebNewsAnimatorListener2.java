/*
 * Animator listener for WebNewsActivity whose only action is hiding readTipLayout when an
 * animation ends; the start, cancel and repeat callbacks do nothing.
 */
package com.android.app.quanmama.activity;

class WebNewsAnimatorListener2 implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final WebNewsActivity activity;

    WebNewsAnimatorListener2(WebNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // GONE, unlike INVISIBLE, also releases the tip's layout space.
        activity.readTipLayout.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}

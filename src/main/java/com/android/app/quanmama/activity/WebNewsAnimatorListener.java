/*
 * Animator listener for WebNewsActivity that acts only when an animation starts: it makes
 * readTipLayout visible and sets tipDisabled to true. Cancel, end and repeat do nothing, so the
 * layout stays visible after the animation finishes.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WebNewsAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final WebNewsActivity activity;

    WebNewsAnimatorListener(WebNewsActivity webNewsActivity) {
        this.activity = webNewsActivity;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        activity.readTipLayout.setVisibility(View.VISIBLE);
        activity.tipDisabled = true;
    }
}

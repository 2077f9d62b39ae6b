/*
 * Fades a KdjListFragment's collect animator image into view once the animation this listener is
 * attached to has ended. The start, cancel and repeat callbacks do nothing.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class AnimationEndListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final KdjListFragment fragment;

    AnimationEndListener(KdjListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // Making the image visible first lets the alpha run from 0 to 1 on screen, so it fades in
        // instead of appearing at once.
        fragment.collectAnimatorImage.setVisibility(View.VISIBLE);
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(fragment.collectAnimatorImage, "alpha",
                new float[]{0, 1}).start();
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

    }
}

/*
 * Middle step of an animated popup: when the slide-in animation ends it builds a hold animation
 * that keeps the target at translationY 0, whose DismissAnimListener removes the view when it
 * ends. That listener reads the target, container and callback back through this instance.
 */
package com.android.app.quanmama.utils;

import android.view.View;
import android.widget.FrameLayout;

import com.android.app.quanmama.popup.api.DismissListener;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

class SlideInAnimListener extends AnimatorListenerAdapter {
    final View target;
    final FrameLayout container;
    final DismissListener dismissCallback;
    final long delay;
    final ObjectAnimator animator;

    SlideInAnimListener(View target, FrameLayout container, DismissListener dismissCallback, long delay, ObjectAnimator animator) {
        this.target = target;
        this.container = container;
        this.dismissCallback = dismissCallback;
        this.delay = delay;
        this.animator = animator;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ObjectAnimator nextAnimator = ObjectAnimator.ofFloat(this.target, "translationY", new float[]{0.0F, 0.0F});
        nextAnimator.addListener(new DismissAnimListener(this, nextAnimator));
        // With delay -1000 the hold animation is never started, so the view stays and the callback
        // never fires; otherwise a delay of 2000 removes the view 2500 ms after slide-in ends.
        if (-1000L != this.delay) {
            nextAnimator.setDuration(500L).setStartDelay(this.delay);
            nextAnimator.start();
        }
        this.animator.cancel();
    }
}

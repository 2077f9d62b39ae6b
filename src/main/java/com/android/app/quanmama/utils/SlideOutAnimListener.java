/*
 * When its first animation ends, starts a second translationY animation on the target view and
 * attaches a DismissAnimatorListener built from this instance and that animator. The stored
 * container, callback and activity stay reachable by that listener through this instance.
 */
package com.android.app.quanmama.utils;

import android.view.View;
import android.widget.FrameLayout;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.popup.api.DismissListener;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

class SlideOutAnimListener extends AnimatorListenerAdapter {
    final View targetView;
    final BaseActivity activity;
    final int offset;
    final FrameLayout container;
    final DismissListener dismissCallback;
    final long delay;
    final ObjectAnimator animator;

    SlideOutAnimListener(View targetView, BaseActivity activity, int offset, FrameLayout container, DismissListener dismissCallback, long delay, ObjectAnimator animator) {
        this.targetView = targetView;
        this.activity = activity;
        this.offset = offset;
        this.container = container;
        this.dismissCallback = dismissCallback;
        this.delay = delay;
        this.animator = animator;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // With offset 120 the view moves from CommonUtils.dip2px of 30 up to -120 px over 500 ms,
        // after the stored delay.
        ObjectAnimator nextAnimator = ObjectAnimator.ofFloat(this.targetView, "translationY", new float[]{CommonUtils.dip2px(this.activity, 30F), -this.offset});
        nextAnimator.addListener(new DismissAnimatorListener(this, nextAnimator));
        // A delay of -1000 leaves the second animation unstarted; the first animator is cancelled
        // either way.
        if (-1000L != this.delay) {
            nextAnimator.setDuration(500L).setStartDelay(this.delay);
            nextAnimator.start();
        }
        this.animator.cancel();
    }
}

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

    SlideInAnimListener(View view, FrameLayout framelayout, DismissListener dismisslistener, long j, ObjectAnimator animation) {
        this.target = view;
        this.container = framelayout;
        this.dismissCallback = dismisslistener;
        this.delay = j;
        this.animator = animation;
    }

    /**
     * Builds a follow-up step whose end lets DismissAnimListener remove the view.
     */
    public void onAnimationEnd(Animator animator2) {
        super.onAnimationEnd(animator2);
        // Both values are 0, so translationY stays put; the 500 ms step only sets when removal
        // happens.
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(this.target, "translationY", new float[]{0.0F, 0.0F});
        animation1.addListener(new DismissAnimListener(this, animation1));
        // With a delay of -1000 nothing starts, so the view stays and no dismiss callback fires.
        if (-1000L != this.delay) {
            animation1.setDuration(500L).setStartDelay(this.delay);
            animation1.start();
        }
        this.animator.cancel();
    }
}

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

    SlideOutAnimListener(View view, BaseActivity basectivity, int i, FrameLayout framelayout, DismissListener dismisslistener, long j, ObjectAnimator animation) {
        this.targetView = view;
        this.activity = basectivity;
        this.offset = i;
        this.container = framelayout;
        this.dismissCallback = dismisslistener;
        this.delay = j;
        this.animator = animation;
    }

    /**
     * When the first step ends, this builds a second step and then cancels the first.
     */
    public void onAnimationEnd(Animator animator2) {
        super.onAnimationEnd(animator2);
        // translationY goes from 30dp to -offset; an offset of 200 ends at -200.
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(this.targetView, "translationY", new float[]{CommonUtils.dip2px(this.activity, 30F), -this.offset});
        animation1.addListener(new DismissAnimatorListener(this, animation1));
        // A delay of -1000 is a sentinel: the step is built but never started, so its listener
        // never fires.
        if (-1000L != this.delay) {
            animation1.setDuration(500L).setStartDelay(this.delay);
            animation1.start();
        }
        this.animator.cancel();
    }
}

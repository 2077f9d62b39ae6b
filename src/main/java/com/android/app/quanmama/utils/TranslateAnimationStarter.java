/*
 * First stage of a two-stage animation on targetView. When the animator it listens to ends, it
 * builds a translationY animation from CommonUtils.dip2px(activity, 30) to minus
 * translationOffset. That animation waits 5 seconds and runs for 500 ms, and its
 * AnimationEndRemoveListener removes the view from the container once it ends.
 */
package com.android.app.quanmama.utils;

import android.view.View;
import android.widget.FrameLayout;

import com.android.app.quanmama.activity.BaseActivity;

/**
 * 第一段动画结束后，延时启动目标View的上移动画
 */
class TranslateAnimationStarter extends com.nineoldandroids.animation.AnimatorListenerAdapter
{
    final View targetView;
    final BaseActivity activity;
    final int translationOffset;
    final FrameLayout container;
    final com.nineoldandroids.animation.ObjectAnimator animator;

    TranslateAnimationStarter(View targetView, BaseActivity activity, int translationOffset, FrameLayout container, com.nineoldandroids.animation.ObjectAnimator animator)
    {
        this.targetView = targetView;
        this.activity = activity;
        this.translationOffset = translationOffset;
        this.container = container;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation)
    {
        super.onAnimationEnd(animation);
        com.nineoldandroids.animation.ObjectAnimator nextAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(targetView, "translationY", new float[]{CommonUtils.dip2px(activity, 30.0F), -translationOffset});
        nextAnimator.addListener(new AnimationEndRemoveListener(this, nextAnimator));
        // The 5000 ms delay counts from start(), so the view stays still for 5 s before the 500 ms
        // move, and removal follows only after both.
        nextAnimator.setDuration(500).setStartDelay(5000);
        nextAnimator.start();
        animator.cancel();
    }
}

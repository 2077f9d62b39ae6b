package com.android.app.quanmama.utils;

import android.view.View;
import android.widget.FrameLayout;

import com.android.app.quanmama.activity.BaseActivity;

/**
 * 第一段动画结束后，延时启动目标View的上移动画
 */
class TranslateAnimationStarter extends d.h.a.c_2
{
    final View targetView;
    final BaseActivity activity;
    final int translationOffset;
    final FrameLayout container;
    final d.h.a.m animator;

    TranslateAnimationStarter(View targetView, BaseActivity activity, int translationOffset, FrameLayout container, d.h.a.m animator)
    {
        this.targetView = targetView;
        this.activity = activity;
        this.translationOffset = translationOffset;
        this.container = container;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(d.h.a.a_2 animation)
    {
        super.onAnimationEnd(animation);
        d.h.a.m animation2 = d.h.a.m.ofFloat(targetView, "translationY", new float[]{CommonUtils.dip2px(activity, 30.0F), -translationOffset});
        animation2.addListener(new AnimationEndRemoveListener(this, animation2));
        animation2.setDuration(500).setStartDelay(5000);
        animation2.start();
        animator.cancel();
    }
}

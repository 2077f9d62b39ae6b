/*
 * Second stage of a two-stage animation: TranslateAnimationStarter creates this listener with its
 * upward animator, and when that animator ends, the starter's target view is removed from the
 * starter's container and the animator is cancelled.
 */
package com.android.app.quanmama.utils;

/**
 * 上移动画结束后移除目标View
 */
class AnimationEndRemoveListener extends com.nineoldandroids.animation.AnimatorListenerAdapter
{
    final TranslateAnimationStarter owner;
    final com.nineoldandroids.animation.ObjectAnimator animator;

    AnimationEndRemoveListener(TranslateAnimationStarter owner, com.nineoldandroids.animation.ObjectAnimator animator)
    {
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation)
    {
        super.onAnimationEnd(animation);
        owner.container.removeView(owner.targetView);
        animator.cancel();
    }
}

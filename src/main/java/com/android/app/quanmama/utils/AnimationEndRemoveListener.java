package com.android.app.quanmama.utils;

/**
 * 上移动画结束后移除目标View
 */
class AnimationEndRemoveListener extends d.h.a.c_2
{
    final TranslateAnimationStarter owner;
    final d.h.a.m animator;

    AnimationEndRemoveListener(TranslateAnimationStarter owner, d.h.a.m animator)
    {
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(d.h.a.a_2 animation)
    {
        super.onAnimationEnd(animation);
        owner.container.removeView(owner.targetView);
        animator.cancel();
    }
}

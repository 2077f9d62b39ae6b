package com.android.app.quanmama.utils;

class DismissAnimatorListener extends d.h.a.c_2 {

    final SlideOutAnimListener owner;
    final d.h.a.m animator;

    DismissAnimatorListener(SlideOutAnimListener owner,d.h.a.m animator) {
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(d.h.a.a_2 animation) {
        super.onAnimationEnd(animation);
        // When the animation ends, the target view is detached and the stored animator is
        // cancelled before the optional dismiss callback runs.
        owner.container.removeView(owner.targetView);
        animator.cancel();
        if (owner.dismissCallback != null) {
            owner.dismissCallback.onDismiss();
        }
    }
}

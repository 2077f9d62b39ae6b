package com.android.app.quanmama.utils;

import com.android.app.quanmama.popup.api.DismissListener;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

class DismissAnimListener extends AnimatorListenerAdapter {
    final SlideInAnimListener owner;
    final ObjectAnimator animator;

    DismissAnimListener(SlideInAnimListener slideinanimlistener, ObjectAnimator animation1) {
        this.owner = slideinanimlistener;
        this.animator = animation1;
    }

    /**
     * Removes the view from its container before the callback runs, so onDismiss sees it gone; a
     * null callback is skipped.
     */
    public void onAnimationEnd(Animator animator2) {
        super.onAnimationEnd(animator2);
        this.owner.container.removeView(this.owner.target);
        this.animator.cancel();
        DismissListener dismisslistener = this.owner.dismissCallback;
        if (dismisslistener != null) {
            dismisslistener.onDismiss();
        }
    }
}

/*
 * Final step of the slide-in popup sequence: when the hold animation ends, it removes the owner's
 * target view from the owner's container, cancels the finished animator, and then notifies the
 * owner's dismiss callback if one was given. The view is gone before the callback runs.
 */
package com.android.app.quanmama.utils;

import com.android.app.quanmama.popup.api.DismissListener;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

class DismissAnimListener extends AnimatorListenerAdapter {
    final SlideInAnimListener owner;
    final ObjectAnimator animator;

    DismissAnimListener(SlideInAnimListener owner, ObjectAnimator animator) {
        this.owner = owner;
        this.animator = animator;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.owner.container.removeView(this.owner.target);
        this.animator.cancel();
        DismissListener dismissCallback = this.owner.dismissCallback;
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }
}

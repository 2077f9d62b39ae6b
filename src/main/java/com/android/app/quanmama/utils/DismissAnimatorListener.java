/*
 * When the slide-out animation ends, removes the owner's target view from its container, cancels
 * the animator and then calls the owner's dismiss callback if one is set. The callback runs only
 * after the view has been removed.
 */
package com.android.app.quanmama.utils;

class DismissAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final SlideOutAnimListener owner;
    final com.nineoldandroids.animation.ObjectAnimator animator;

    DismissAnimatorListener(SlideOutAnimListener owner,com.nineoldandroids.animation.ObjectAnimator animator) {
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);
        owner.container.removeView(owner.targetView);
        animator.cancel();
        if (owner.dismissCallback != null) {
            owner.dismissCallback.onDismiss();
        }
    }
}

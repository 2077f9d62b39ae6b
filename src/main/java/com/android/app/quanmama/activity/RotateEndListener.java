/*
 * Second stage of a shake on a side ad: when the animation it listens to ends, it rotates
 * holder.target from 45 back to 0 degrees, slides it sideways by half its width, and clears the
 * hidden flag for holder.index in the activity's sideAdHidden array.
 */
package com.android.app.quanmama.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

class RotateEndListener implements Animator.AnimatorListener {
    final ShakeAnimatorListener holder;
    RotateEndListener(ShakeAnimatorListener holder) { this.holder = holder; }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
                ObjectAnimator.ofFloat(holder.target, "rotation", 45, 0).start();
                // A count of 0 or 1 moves the view right and any other count moves it left; for
                // example, a width of 120 px gives +60 or -60.
                if(0 == holder.count || 1 == holder.count) {
                    ObjectAnimator.ofFloat(holder.target, "translationX", 0, holder.target.getWidth() / 2).start();
                } else {
                    ObjectAnimator.ofFloat(holder.target, "translationX", 0, -holder.target.getWidth() / 2).start();
                }
                holder.activity.sideAdHidden[holder.index] = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}

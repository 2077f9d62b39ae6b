/*
 * Animator listener that, when the animation it is attached to ends, marks one side ad slot as
 * hidden in the activity and then starts a rotation shake on the target view.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

class ShakeAnimatorListener implements Animator.AnimatorListener {

    final BaseActivity activity;

    final int index;

    final View target;

    final int count;

    ShakeAnimatorListener(BaseActivity activity, int index, View target, int count) {
        this.activity = activity;
        this.index = index;
        this.target = target;
        this.count = count;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // index must lie within the bounds of the activity's sideAdHidden array.
        activity.sideAdHidden[index] = true;
        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(target, "rotation", -45f, 45f);
        // The view swings between -45 and 45 degrees. Four repeats in REVERSE mode give five
        // passes of 300 ms, 1.5 s in total, ending at 45 degrees.
        shakeAnimator.setRepeatCount(4);
        shakeAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        shakeAnimator.setDuration(300);
        shakeAnimator.addListener(new RotateEndListener(this));
        shakeAnimator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

}

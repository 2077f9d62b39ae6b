/*
 * First stage of a two-stage swing. When the preceding animation ends, it marks
 * slideEnabled[index] true on the fragment and rocks the view between -45 and 45 degrees. It
 * chains a FlipAnimationEndListener, which reads index, view and direction back from this object.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

class FlipAnimationStartListener implements Animator.AnimatorListener {

    final BaseFragment fragment;
    final int index;
    final View view;
    final int direction;

    FlipAnimationStartListener(BaseFragment fragment, int index, View view, int direction) {
        this.fragment = fragment;
        this.index = index;
        this.view = view;
        this.direction = direction;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is set before the swing starts and stays true until FlipAnimationEndListener
        // clears it.
        fragment.slideEnabled[index] = true;
        ObjectAnimator swing = ObjectAnimator.ofFloat(view, "rotation",
                new float[]{-45.0f, 45.0f});
        // A repeat count of 4 with REVERSE mode plays 5 passes of 300 ms, 1500 ms in all: -45→45,
        // 45→-45, -45→45, 45→-45, -45→45. The swing ends at 45 degrees, where the end listener's
        // rotation starts.
        swing.setRepeatCount(4);
        swing.setRepeatMode(ObjectAnimator.REVERSE);
        swing.setDuration(300);
        swing.addListener(new FlipAnimationEndListener(this));
        swing.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

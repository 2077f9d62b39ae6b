/*
 * Second stage of a swing chained by FlipAnimationStartListener. When the swing ends it eases the
 * view's rotation from 45 back to 0 degrees, slides the view half its width sideways, and clears
 * the fragment's slideEnabled flag for this index. Direction 0 or 1 slides right; any other value
 * slides left.
 */
package com.android.app.quanmama.fragment;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

class FlipAnimationEndListener implements Animator.AnimatorListener {

    final FlipAnimationStartListener owner;

    FlipAnimationEndListener(FlipAnimationStartListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ObjectAnimator.ofFloat(owner.view, "rotation",
                new float[]{45.0f, 0.0f}).start();
        if (owner.direction == 0 || owner.direction == 1) {
            // Example: a 120-pixel-wide view with direction 1 moves from 0 to 60 pixels; the width
            // is halved with integer division, so a 121-pixel view also moves 60.
            ObjectAnimator.ofFloat(owner.view,
                    "translationX", new float[]{0, owner.view.getWidth() / 2}).start();
        } else {
            ObjectAnimator.ofFloat(owner.view,
                    "translationX", new float[]{0, -owner.view.getWidth() / 2}).start();
        }
        // Clears the flag that FlipAnimationStartListener set when the swing began, so it is true
        // only while the swing runs.
        owner.fragment.slideEnabled[owner.index] = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

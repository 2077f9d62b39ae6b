/*
 * Drives the rotation from the animation's callbacks, swapping content while the view is small and
 * then starting the next view's step.
 */
package com.android.app.quanmama.view;

import android.view.animation.Animation;

class SwitchAnimationListener implements Animation.AnimationListener {
    final ScaleOutTask scaleTask;

    SwitchAnimationListener(ScaleOutTask scaleTask) {
        this.scaleTask = scaleTask;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 150 ms falls inside the 200 ms shrink, so the content changes just before the view
        // disappears.
        scaleTask.itemView.postDelayed(new ItemSwitchTask(this), 150);

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Passes nextView and index + 1, so each finished animation starts the next view's
        // animation.
        scaleTask.timeToBuy.startScaleAnimation(scaleTask.itemView, scaleTask.nextView, scaleTask.titleView, scaleTask.items, scaleTask.index + 1);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Moves progress linearly from startingScale down to zero, and moves the content offset in step
 * using the same interpolated time.
 */
package com.android.app.quanmama.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ResetProgressAnimation extends Animation {

    ResetProgressAnimation(SuperSwipeRefreshLayout layout) {
        refreshLayout = layout;
    }

    final SuperSwipeRefreshLayout refreshLayout;

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // This equals startingScale * (1 - t); with startingScale 0.8, t = 0.5 gives 0.4 and t = 1
        // gives 0.
        float progress = refreshLayout.startingScale + ((-refreshLayout.startingScale) * interpolatedTime);
        refreshLayout.setAnimationProgress(progress);
        refreshLayout.updateContentOffsetTop(interpolatedTime);
    }
}

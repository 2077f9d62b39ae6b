/*
 * An Animation that passes its interpolated time straight to the refresh layout as animation
 * progress, so progress follows the animation clock from start to end.
 */
package com.android.app.quanmama.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressAnimation extends Animation {

    ProgressAnimation(SuperSwipeRefreshLayout layout) {
        refreshLayout = layout;
    }

    final SuperSwipeRefreshLayout refreshLayout;

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.setAnimationProgress(interpolatedTime);
    }
}

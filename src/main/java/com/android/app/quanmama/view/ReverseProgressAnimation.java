/*
 * Drives the refresh layout's progress backwards, from 1 at the start to 0 at the end; for
 * example, interpolated time 0.25 sets progress 0.75.
 */
package com.android.app.quanmama.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ReverseProgressAnimation extends Animation {
    ReverseProgressAnimation(SuperSwipeRefreshLayout layout) {
        refreshLayout = layout;
    }

    final SuperSwipeRefreshLayout refreshLayout;

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.setAnimationProgress(1 - interpolatedTime);
    }
}

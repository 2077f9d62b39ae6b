/*
 * Drives the refresh layout's progress scaling: each animation frame passes the interpolated time,
 * from 0 to 1, to scaleProgressAnimator and ignores the Transformation.
 */
package com.android.app.quanmama.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressScaleAnimation extends Animation {
    final SuperSwipeRefreshLayout refreshLayout;

    ProgressScaleAnimation(SuperSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.scaleProgressAnimator(interpolatedTime);
    }

}

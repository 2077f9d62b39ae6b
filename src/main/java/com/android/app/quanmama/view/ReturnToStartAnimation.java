/*
 * Animates the refresh header container from the layout's from position toward its resting spinner
 * offset, moving it a step on each frame.
 */
package com.android.app.quanmama.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ReturnToStartAnimation extends Animation {
    final SuperSwipeRefreshLayout refreshLayout;

    ReturnToStartAnimation(SuperSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int targetTop = 0;
        if (!refreshLayout.usingCustomStart) {
            // Without a custom start, the target is the final spinner offset less the magnitude of
            // the original top offset.
            targetTop = (int) (refreshLayout.spinnerFinalOffset - Math.abs(refreshLayout.originalOffsetTop));
        } else {
            targetTop = (int) refreshLayout.spinnerFinalOffset;
        }
        // Turns the interpolated absolute top into a move relative to the current top. With from
        // 0, target 100, time 0.5 and current top 30, this gives 0 + 50 - 30 = 20, so the header
        // lands at 50.
        int offset = refreshLayout.from
                + (int) ((targetTop - refreshLayout.from) * interpolatedTime)
                - refreshLayout.headViewContainer.getTop();
        refreshLayout.setTargetOffsetTopAndBottom(offset, false);

    }

    @Override
    public void setAnimationListener(AnimationListener listener) {
        super.setAnimationListener(listener);
    }

}

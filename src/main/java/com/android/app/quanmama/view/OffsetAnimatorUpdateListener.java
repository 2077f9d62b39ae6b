/*
 * On each animator frame, copies the animator's current value into the refresh layout's animated
 * offset and has the layout apply it at once.
 */
package com.android.app.quanmama.view;

import android.animation.ValueAnimator;

class OffsetAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    OffsetAnimatorUpdateListener(SuperSwipeRefreshLayout layout) {
        refreshLayout = layout;
    }

    final SuperSwipeRefreshLayout refreshLayout;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; any other type makes this cast throw.
        refreshLayout.animatedOffset = (Integer) animation.getAnimatedValue();
        refreshLayout.applyAnimatedOffset();
    }
}

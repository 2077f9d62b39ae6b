/*
 * After the reset animation ends, starts the layout's scale-down animation with no listener, only
 * when the layout is not in scale mode; start and repeat events are ignored.
 */
package com.android.app.quanmama.view;

import android.view.animation.Animation;

class ResetAnimationListener implements Animation.AnimationListener {
    ResetAnimationListener(SuperSwipeRefreshLayout layout) {
        refreshLayout = layout;
    }

    final SuperSwipeRefreshLayout refreshLayout;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!refreshLayout.usingScale) {
            refreshLayout.startScaleDownAnimation(null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

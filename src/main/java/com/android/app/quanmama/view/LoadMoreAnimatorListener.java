/*
 * Runs when the load-more animation of a SuperSwipeRefreshLayout ends, and decides whether to
 * start loading more or to reset the layout.
 */
package com.android.app.quanmama.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LoadMoreAnimatorListener extends AnimatorListenerAdapter {
    LoadMoreAnimatorListener(SuperSwipeRefreshLayout layout, final int finalOffset) {
        refreshLayout = layout;
        this.finalOffset = finalOffset;
    }

    final SuperSwipeRefreshLayout refreshLayout;
    final int finalOffset;

    @Override
    public void onAnimationEnd(Animator animation) {
        // Loading starts only when the final offset is positive and a listener is set. A zero or
        // negative offset, or no listener, resets the target and clears the loading flag.
        if (finalOffset > 0 && refreshLayout.loadMoreListener != null) {
            refreshLayout.loadingMore = true;
            refreshLayout.loadMoreListener.onLoadMore();
        } else {
            refreshLayout.resetTargetLayout();
            refreshLayout.loadingMore = false;
        }
    }
}

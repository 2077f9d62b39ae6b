/*
 * Follows the refresh layout's header animation. On start it clears animationFinished. On end it
 * either fires the refresh, showing the draw view and notifying the listener, or hides the header
 * and returns it to its resting position, then stores the resulting offset.
 */
package com.android.app.quanmama.view;

import android.view.View;
import android.view.animation.Animation;

import androidx.core.view.ViewCompat;

import app.executor.TaskExecutor;

class RefreshAnimationListener implements Animation.AnimationListener {
    RefreshAnimationListener(SuperSwipeRefreshLayout layout) {
        refreshLayout = layout;
    }

    final SuperSwipeRefreshLayout refreshLayout;

    @Override
    public void onAnimationStart(Animation animation) {
        // Cleared here and set again in onAnimationEnd, so the flag is false exactly while this
        // animation runs.
        refreshLayout.animationFinished = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        refreshLayout.animationFinished = true;
        if (refreshLayout.refreshing) {
            // When refreshing but notifyRefresh is off, neither the draw view nor the refresh
            // callback is triggered.
            if (refreshLayout.notifyRefresh) {
                // Make sure the progress view is fully visible
                if (refreshLayout.useDrawView) {
                    ViewCompat.setAlpha(refreshLayout.drawView, 1.0f);
                    refreshLayout.drawView.setOnDraw(true);
                    // The draw view is made fully opaque and switched into drawing mode before it
                    // is handed to TaskExecutor to run.
                    TaskExecutor.execute(refreshLayout.drawView);
                }
                if (refreshLayout.refreshListener != null) {
                    refreshLayout.refreshListener.onRefresh();
                }
            }
        } else {
            refreshLayout.headViewContainer.setVisibility(View.GONE);
            // When not refreshing, a scaling header collapses by zeroing its progress. Otherwise
            // the header moves by the gap to its original offset; for example, original -40 and
            // current 60 shifts it by -100.
            if (refreshLayout.usingScale) {
                refreshLayout.setAnimationProgress(0);
            } else {
                refreshLayout.setTargetOffsetTopAndBottom(refreshLayout.originalOffsetTop - refreshLayout.currentTargetOffsetTop, true);
            }
        }
        // The header's actual top is read after the moves above and stored as the current offset,
        // then offset listeners are notified.
        refreshLayout.currentTargetOffsetTop = refreshLayout.headViewContainer.getTop();
        refreshLayout.notifyOffsetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * A Runnable whose only action is calling resetTargetLayout on the refresh layout it was given.
 */
package com.android.app.quanmama.view;

class ResetTargetRunnable implements Runnable {
    ResetTargetRunnable(SuperSwipeRefreshLayout layout) {
        refreshLayout = layout;
    }

    final SuperSwipeRefreshLayout refreshLayout;

    @Override
    public void run() {
        refreshLayout.resetTargetLayout();
    }
}

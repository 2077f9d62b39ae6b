/*
 * Ends a pull-to-refresh on the history fragment: it stops the refresh indicator, then reloads the
 * data through updateData.
 */
package com.android.app.quanmama.fragment.main;

/**
 * 淘客历史刷新的任务
 */
class TaoKeHistoryRefreshTask implements Runnable {
    final TaoKeHistoryFragment owner;

    TaoKeHistoryRefreshTask(TaoKeHistoryFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(false);
        owner.updateData();
    }

}

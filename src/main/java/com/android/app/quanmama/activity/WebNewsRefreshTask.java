/*
 * Runnable that stops WebNewsActivity's swipe-refresh indicator, reloads the web view if there is
 * one, and hides finishButton.
 */
package com.android.app.quanmama.activity;

class WebNewsRefreshTask implements java.lang.Runnable {
    final com.android.app.quanmama.activity.WebNewsActivity activity;

    WebNewsRefreshTask(com.android.app.quanmama.activity.WebNewsActivity webNewsActivity) {
        this.activity = webNewsActivity;
    }

    @Override
    public void run() {
        // The indicator is stopped first, so it clears even when the web view is null or reload
        // throws; any exception is only printed, and finishButton is hidden either way.
        this.activity.swipeLayout.setRefreshing(false);
        try {
            if (this.activity.webView != null) {
                this.activity.webView.reload();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.activity.finishButton.setVisibility(android.view.View.INVISIBLE);
    }
}

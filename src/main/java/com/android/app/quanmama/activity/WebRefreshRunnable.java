/*
 * Refresh task for WebActivity that stops the swipe refresh spinner, reloads the web view if there
 * is one, and hides the finish button.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WebRefreshRunnable implements Runnable {
    final WebActivity activity;

    WebRefreshRunnable(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeLayout.setRefreshing(false);
        // A reload failure is only logged, so the finish button is still hidden afterwards.
        try {
            if (activity.webView != null) {
                activity.webView.reload();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        activity.finishButton.setVisibility(View.INVISIBLE);
    }
}

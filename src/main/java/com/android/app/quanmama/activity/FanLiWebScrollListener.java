/*
 * Reacts to MyWebView scroll callbacks by toggling FanLiWebActivity's moreActionView and sending
 * an MSG_SCROLL_HEAD message to its messageHandler. arg1 carries a negative offset, and arg2 tags
 * the direction: 1 when hiding, 2 when showing.
 */
package com.android.app.quanmama.activity;

import android.view.View;

/**
 * 网页滚动时显示或隐藏底部操作栏。
 */
class FanLiWebScrollListener implements com.android.app.quanmama.view.MyWebView.WebViewScrollCallback {
    final FanLiWebActivity activity;

    FanLiWebScrollListener(FanLiWebActivity activity) {
        this.activity = activity;
    }

    /**
     * dy is read as the vertical delta: 51 to 99 hides the action view, below -10 shows it. Both
     * set bottomShown, which nothing here clears, so each fires only once.
     */
    @Override
    public void onScroll(int dx, int dy) {
        if (dy < 100 && dy > 50) {
            if (activity.moreActionView.isShown() && !activity.bottomShown) {
                activity.bottomShown = true;
                activity.moreActionView.setVisibility(View.GONE);
                android.os.Message message = activity.messageHandler.obtainMessage();
                message.what = FanLiWebActivity.MSG_SCROLL_HEAD;
                // When hiding, the offset is one threshold; for example, a scrollThreshold of 40
                // gives arg1 = -40.
                message.arg1 = -activity.scrollThreshold;
                message.arg2 = 1;
                activity.messageHandler.sendMessage(message);
            }
        }
        if (dy < -10 && !activity.moreActionView.isShown() && !activity.bottomShown) {
            activity.bottomShown = true;
            activity.moreActionView.setVisibility(View.VISIBLE);
            android.os.Message message2 = activity.messageHandler.obtainMessage();
            message2.what = FanLiWebActivity.MSG_SCROLL_HEAD;
            // When showing, the offset is scaled; for example, scaleFactor 3 and threshold 40 give
            // -(3 - 1) * 40 = -80.
            message2.arg1 = -(activity.scaleFactor - 1) * activity.scrollThreshold;
            message2.arg2 = 2;
            activity.messageHandler.sendMessage(message2);
        }
    }
}

/*
 * Polls a MyScrollView's scroll position every 5 ms while it keeps changing, and reports each
 * position read to the scroll listener.
 */
package com.android.app.quanmama.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    ScrollHandler(MyScrollView view) {
        super();
        scrollView = view;
    }

    final MyScrollView scrollView;

    @Override
    public void handleMessage(Message msg) {
        int scrollY = scrollView.getScrollY();
        // A new message is queued only while the position differs from the last value seen, so
        // polling stops at the first unchanged reading; the listener still receives that final
        // position.
        if (scrollView.scrollY != scrollY) {
            scrollView.scrollY = scrollY;
            scrollView.handler.sendMessageDelayed(scrollView.handler.obtainMessage(), 5);
        }
        if (scrollView.scrollListener != null) {
            scrollView.scrollListener.onScroll(scrollY);
        }
    }
}

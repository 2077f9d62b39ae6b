/*
 * A SwipeRefreshLayout that stops competing with sideways-scrolling children. It records where a
 * touch starts. Once a drag moves sideways by more than the touch slop and by more than it moves
 * vertically, the layout declines to intercept for the rest of that gesture, so only mostly
 * vertical drags reach the pull-to-refresh handling.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 解决下拉刷新与左右滑动的冲突
 */

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float downX;
    private float downY;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled touch slop is the distance in pixels a finger may travel before the movement
        // counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean isHorizontalDrag;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal, it stays so, even if it later turns
                // vertical.
                if (isHorizontalDrag) {
                    return false;
                }
                float currentY = ev.getY();
                float currentX = ev.getX();
                float dx = Math.abs(currentX - downX);
                float dy = Math.abs(currentY - downY);
                // Example with a slop of 24: dx 30 and dy 10 counts as horizontal, while dx 20
                // stays under the slop and falls through to super.
                if (dx > mTouchSlop && dx > dy) {
                    isHorizontalDrag = true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
                isHorizontalDrag = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                isHorizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

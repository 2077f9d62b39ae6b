/*
 * SwipeRefreshLayout that refuses to intercept moves shorter than 2000 px vertically from the
 * touch-down point, leaving them to its child.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private float lastTouchY; // 记录上次按下事件的Y坐标
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only DOWN records lastTouchY, so each MOVE is measured against the original press rather
        // than the previous move.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时记录当前的Y坐标
                lastTouchY = event.getY();
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                // 移动过程中若移动距离过少则不触发下拉刷新
                float currentY = event.getY();
                float deltaY = Math.abs(currentY - lastTouchY);
                // A 300 px move returns false; at 2000 px or more, the case falls through to the
                // default branch and the normal interception logic decides.
                if (deltaY < 2000) return false;
            default:
                return super.onInterceptTouchEvent(event);
        }
    }

}

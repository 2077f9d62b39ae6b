/*
 * A ScrollView for use among views that handle sideways drags. It takes over a touch stream only
 * when ScrollView itself wants to intercept and a gesture detector reports a scroll at least as
 * vertical as it is horizontal, so mostly horizontal drags stay with its children.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只在纵向滑动占优时拦截触摸事件的滚动视图
 */

public class PagerScrollView extends ScrollView {

    private GestureDetector gestureDetector;

    public PagerScrollView(Context context) {
        super(context);
        initGestureDetector();
    }

    public PagerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public PagerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector();
    }

    private void initGestureDetector(){
        gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener());
        // A fading-edge length of 0 draws no fade at the top and bottom edges while scrolling.
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because && short-circuits, the detector is fed an event only when super returns true,
        // and the result is true only if both agree.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    private class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX and distanceY are the x and y scroll distances. Ties count as vertical, so 5 and 5
            // intercepts.
            return Math.abs(distanceY) >= Math.abs(distanceX);
        }
    }
}

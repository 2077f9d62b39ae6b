/*
 * ScrollView that reports its vertical scroll offset to an optional listener on each touch event.
 * When the finger lifts, it also posts a delayed message to a ScrollHandler built around this
 * view.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    OnScrollListener scrollListener;
    /**
     * Created once per instance with this view, and reused for every release message.
     */
    Handler handler = new ScrollHandler(this);
    /**
     * Last offset passed to the listener, kept in a field rather than a local.
     */
    int scrollY;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Every touch action reports, including DOWN and MOVE, so the listener may receive the
        // same offset several times.
        if (scrollListener != null) {
            scrollY = this.getScrollY();
            scrollListener.onScroll(scrollY);
        }

        // The 5 ms delay posts to ScrollHandler after the
        // release. Flings after release raise no touch events here.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            handler.sendMessageDelayed(handler.obtainMessage(), 5L);
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}

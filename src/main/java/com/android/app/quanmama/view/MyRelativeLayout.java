/*
 * RelativeLayout that hides itself on the first touch it sees.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event hides the layout and keeps its children from receiving the
        // touch; returning true sends the rest of the gesture to this view's onTouchEvent.
        setVisibility(GONE);
        return true;//拦截掉事件
    }
    
}

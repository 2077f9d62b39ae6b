/*
 * A ViewPager that claims a touch gesture once it moves sideways past the touch slop and more
 * horizontally than vertically. In every other case it defers to ViewPager's own interception
 * check.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

public class VpViewPager extends ViewPager{

    /**
     * Position of the last ACTION_DOWN, used as the origin for measuring how far the finger has
     * moved.
     */
    private float downX,downY;
    /**
     * Set on up or cancel and cleared on each down; while it is set, move events are not
     * intercepted.
     */
    private boolean intercepted;
    private final int mTouchSlop;

    public VpViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Minimum movement in pixels, scaled for screen density, before a move counts as a drag.
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                intercepted = false;
                break;

            case MotionEvent.ACTION_MOVE:
            {
                // After an up or cancel, stray move events are declined without consulting
                // ViewPager.
                if (intercepted)
                {
                    return false;
                }

                float y = ev.getY();
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(y - downY);

                // With a slop of 16, a move of dx 20 and dy 5 is intercepted, while dx 20 with dy
                // 30, or dx 10 with dy 0, falls through to the superclass.
                if (dx > mTouchSlop && dx > dy)
                {
                    intercepted = false;
                    // Returning true hands the rest of the gesture from the child to this
                    // ViewPager.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            {
                intercepted = true;
                break;
            }
            case MotionEvent.ACTION_UP:
                intercepted = true;
                break;
            default:
                break;
        }


        // Down, up, cancel and non-qualifying moves all still go through ViewPager's own
        // interception check.
        return super.onInterceptTouchEvent(ev);
    }

}

/*
 * ViewPager whose swiping can be switched off. While scrollable is false it neither intercepts nor
 * handles touches, so drags reach the children and cannot change the page.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager  {
    private boolean scrollable = true;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(scrollable){
            return super.onInterceptTouchEvent(ev);
        }else{
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the gesture, so it passes back to the parent.
        if(scrollable){
            return super.onTouchEvent(event);
        }else{
            return false;
        }
    }

    /**
     * Takes effect from the next touch event; page changes made in code, such as setCurrentItem,
     * are not affected.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}

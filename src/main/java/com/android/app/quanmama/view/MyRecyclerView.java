package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在可滑动列表里的横向RecyclerView, 横向拖动时不让父布局截获触摸
 */
public class MyRecyclerView extends RecyclerView {
    private float downX, downY;

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY));
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

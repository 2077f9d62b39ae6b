/*
 * A LinearLayoutManager whose vertical scrolling can be switched off. While the flag is false,
 * canScrollVertically reports false; otherwise it gives the normal answer. Horizontal scrolling is
 * not affected.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 设置是否能够滑动的LayoutManager
 */

public class SetScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so scrolling works until setmSetCanScroll(false) is called.
     */
    private boolean canScroll = true;
    public SetScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public SetScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SetScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        if (!canScroll){
            return false;
        }
        return super.canScrollVertically();
    }

    public boolean ismSetCanScroll() {
        return canScroll;
    }

    public void setmSetCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}

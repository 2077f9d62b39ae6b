/*
 * Scroll-to-top click that moves the list back to its top and updates the activity's scroll state
 * to match.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class TaoKeScrollTopClickListener implements View.OnClickListener
{
    private final TaoKeDetailActivity activity;

    TaoKeScrollTopClickListener(final TaoKeDetailActivity ctx)
    {
        activity=ctx;
    }

    @Override
    public void onClick(View view)
    {
        // A negative offset of similarThreshold puts item 0's top that many pixels above the
        // list's top edge.
        activity.layoutManager.scrollToPositionWithOffset(0, -activity.similarThreshold);
        activity.scrollOffset = activity.similarThreshold; //重置滚动状态
        // Calling onScrollChanged directly updates whatever depends on scrollOffset.
        activity.onScrollChanged(activity.scrollOffset);
    }
}

/*
 * ListView that takes the full height of all its rows instead of a bounded scrolling window.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class HeightBasedChildListView extends ListView {
    public HeightBasedChildListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HeightBasedChildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightBasedChildListView(Context context) {
        super(context);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec (Integer.MIN_VALUE matches that mode) with a 536870911 limit makes
        // ListView measure every row and report their summed height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}

package com.android.app.quanmama.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class HeightBasedChildListView extends ListView {
    public HeightBasedChildListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public HeightBasedChildListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HeightBasedChildListView(Context context) {
        super(context);
    }

    protected void onMeasure(int i, int i2) {
        // Integer.MIN_VALUE equals MeasureSpec.AT_MOST, and 536870911 is Integer.MAX_VALUE >> 2,
        // so the list measures every row and takes their full height.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}

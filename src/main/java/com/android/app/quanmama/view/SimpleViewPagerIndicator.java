package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题等分的页签条, 点中的页签置为选中
 */
public class SimpleViewPagerIndicator extends LinearLayout {
    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitles(String[] titles) {
        removeAllViews();
        for (String title : titles) {
            TextView tv = new TextView(getContext());
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new IndicatorClickListener(this));
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}

package com.android.app.quanmama.wedget.viewimage.Tricks;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图使用的ViewPager
 */
public class ViewPagerEx extends ViewPager {
    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface PageChangeListener extends OnPageChangeListener {
    }
}

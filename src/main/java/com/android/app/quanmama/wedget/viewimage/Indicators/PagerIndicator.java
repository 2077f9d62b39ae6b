package com.android.app.quanmama.wedget.viewimage.Indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图下方的圆点指示器, 一页一个点, 当前页的点高亮
 */
public class PagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private int count, selected;
    private VPPageChangeAction pageChangeAction;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSize = 6 * getResources().getDisplayMetrics().density;
    }

    public void setVPPageChangeAction(VPPageChangeAction action) {
        pageChangeAction = action;
    }

    /**
     * Called by SliderLayout with the number of real pages whenever its pages change.
     */
    public void setCount(int count) {
        this.count = count;
        selected = 0;
        setVisibility(count > 1 ? VISIBLE : INVISIBLE);
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (count == 0) return;
        selected = position % count;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeAction != null) pageChangeAction.vpScrollingListener(state == ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * dotSize * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = (getWidth() - count * dotSize * 2) / 2 + dotSize;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(start + i * dotSize * 2, getHeight() / 2f, dotSize / 2, paint);
        }
    }

    public interface VPPageChangeAction {
        /**
         * true once the slider pages are idle, false while they are dragged or settling, as the
         * callers' own pager listeners pass state == 0; list pages enable pull-to-refresh with it.
         */
        default void vpScrollingListener(boolean idle) {
        }
    }
}

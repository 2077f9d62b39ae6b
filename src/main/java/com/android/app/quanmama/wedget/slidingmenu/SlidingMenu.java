package com.android.app.quanmama.wedget.slidingmenu;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 左侧滑出菜单: 挂到Activity窗口上, 从左边缘拖动内容露出后面的菜单, 松手时按拖过一半与否打开或收回。
 * 只有左侧模式(0)和边缘触摸模式(0)。
 */
public class SlidingMenu extends FrameLayout {
    private final FrameLayout behind, above;
    private Drawable shadowDrawable;
    private int shadowWidth, behindOffset, menuWidth;
    private float fadeDegree, lastX;
    private boolean dragging;

    public SlidingMenu(Activity activity) {
        super(activity);
        behind = new FrameLayout(activity);
        above = new FrameLayout(activity);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int touchMode) {
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /**
     * Moves the window's content into the sliding part and puts this layout in its place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        above.addView(content);
        decor.addView(this, 0);
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        menuWidth = w - behindOffset;
        behind.getLayoutParams().width = menuWidth;
        behind.requestLayout();
        slideTo(above.getTranslationX());
    }

    private void slideTo(float x) {
        x = Math.max(0, Math.min(menuWidth, x));
        above.setTranslationX(x);
        behind.setAlpha(menuWidth == 0 ? 1 : 1 - fadeDegree * (1 - x / menuWidth));
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            float open = above.getTranslationX();
            dragging = open > 0 ? ev.getX() >= open : ev.getX() < shadowWidth * 4 + getWidth() / 20f;
        }
        return dragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                slideTo(above.getTranslationX() + ev.getX() - lastX);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                slideTo(above.getTranslationX() > menuWidth / 2f ? menuWidth : 0);
                dragging = false;
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null && above.getTranslationX() > 0) {
            int left = (int) above.getTranslationX();
            shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
            shadowDrawable.draw(canvas);
        }
    }
}

/*
 * A horizontal scroll view that reports each size change to an optional listener, which gets the
 * new size before the base class handles it. It also holds an activity, a margin and a shade view
 * supplied through setParam.
 */
package com.android.app.quanmama.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ColumnHorizontalScrollView extends HorizontalScrollView {

  private Activity activity;

  private int shadeMargin = 0;

  private View shadeView;

  private SizeChangeListener sizeChangeListener;

  public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ColumnHorizontalScrollView(Context context) {
    super(context);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (sizeChangeListener != null) {
      sizeChangeListener.sizeChanged(w, h, oldw, oldh);
    }
    super.onSizeChanged(w, h, oldw, oldh);
  }

  public void setParam(Activity act, int margin, View shadeView) {
    this.activity = act;
    this.shadeMargin = margin;
    this.shadeView = shadeView;
  }

  public void setSizeChangeListener(SizeChangeListener listener) {
    this.sizeChangeListener = listener;
  }

  public void shade_ShowOrHide() {
    // setParam must have been called first. The method returns early while the activity is
    // finishing or when no shade view was given.
    if (activity.isFinishing()) {
      return;
    }

    if (shadeView == null) {
      return;
    }

    // Measures with unspecified size on both axes, so the view sizes itself freely rather than to
    // its parent.
    this.measure(0, 0);

    int width = getMeasuredWidth() - shadeMargin - shadeMargin;
    if (getLeft() == 0) {
      // 在头部
    } else if (getRight() == getMeasuredWidth() - shadeMargin) {
    }
  }

  // 尺寸变化的回调接口
  public interface SizeChangeListener {
    public void sizeChanged(int w, int h, int oldw, int oldh);
  }
}

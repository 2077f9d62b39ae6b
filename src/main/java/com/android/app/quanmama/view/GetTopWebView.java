/*
 * A WebView from the com.tencent.smtt.sdk library that enables its linked SuperSwipeRefreshLayout
 * only while the page is scrolled to the very top. This means a pull-to-refresh gesture can start
 * only at offset 0. Until setSwipeRefreshLayout is called, scroll changes have no effect on
 * refresh.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 滚动到顶部时才允许下拉刷新的 WebView
 *
 */
public class GetTopWebView extends WebView {
	private  SuperSwipeRefreshLayout swipeRefreshLayout;
	public GetTopWebView(Context context) {
		super(context);
	}


	public SuperSwipeRefreshLayout getSwipeRefreshLayout() {
		return swipeRefreshLayout;
	}
	/**
	 * This override and overScrollBy only delegate to the superclass.
	 */
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Any vertical offset other than 0 disables refresh, so pulling down mid-page scrolls the
		// web content instead.
		boolean yes = ( t == 0);
		if (swipeRefreshLayout!=null) {
			swipeRefreshLayout.setEnabled(yes);
		}
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
	}

	public void setSwipeRefreshLayout(SuperSwipeRefreshLayout swipeRefreshLayout) {
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	public GetTopWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GetTopWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

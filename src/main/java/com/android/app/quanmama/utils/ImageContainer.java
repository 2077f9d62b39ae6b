/*
 * Grid view that measures itself at the height of all of its rows, for use where a parent such as
 * a scroll container does the scrolling.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ImageContainer extends GridView {

	public ImageContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ImageContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageContainer(Context context) {
		super(context);
	}
	
	// Measure the grid at its full content height instead of letting it scroll.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
		// fit; AT_MOST with this bound lets the grid report its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}

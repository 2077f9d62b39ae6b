package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager{

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float start, eventX;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Super still runs on every event so ViewPager keeps its drag state.
		boolean intercept = super.onInterceptTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			eventX = event.getX();
			start = eventX;
		} else {
			eventX = event.getX();
			// start is set on DOWN, so deltaX is measured from the touch-down point. Any non-DOWN
			// event more than 4 px from that point is intercepted.
			float deltaX = Math.abs(eventX - start);
			if (deltaX > 4) {
				return true;
			} else {
				eventX = event.getX();
			}
		}
		return intercept;
	}

}

package com.android.app.quanmama.activity.swipeback;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.utils.CommonUtils;

/**
 * A screen that closes when it is dragged to the right from its left edge: past a third of the
 * width, or flung, it slides out and finishes; otherwise it slides back.
 */
public class SwipeBackActivity extends BaseActivity {

	private static final int EDGE_DP = 20;
	private static final int FLING_VELOCITY = 1000;

	private boolean swipeBackEnable = true;
	private boolean tracking;
	private boolean dragging;
	private float downX;
	private float downY;
	private VelocityTracker velocityTracker;

	/** Screens that must not close by swiping return false. */
	protected boolean isSwipeEnabled() {
		return true;
	}

	public void setSwipeBackEnable(boolean enable) {
		swipeBackEnable = enable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (!swipeBackEnable || !isSwipeEnabled()) {
			return super.dispatchTouchEvent(event);
		}
		View content = findViewById(android.R.id.content);
		float dx = event.getRawX() - downX;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getRawX();
				downY = event.getRawY();
				tracking = downX < CommonUtils.dip2px(this, EDGE_DP);
				dragging = false;
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
				break;
			case MotionEvent.ACTION_MOVE:
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
				if (tracking && !dragging && dx > ViewConfiguration.get(this).getScaledTouchSlop() && dx > Math.abs(event.getRawY() - downY)) {
					dragging = true;
					MotionEvent cancel = MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
				if (dragging) {
					content.setTranslationX(Math.max(0, dx));
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				float velocity = 0;
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
					velocityTracker.computeCurrentVelocity(1000);
					velocity = velocityTracker.getXVelocity();
					velocityTracker.recycle();
					velocityTracker = null;
				}
				if (dragging) {
					dragging = false;
					if (event.getActionMasked() == MotionEvent.ACTION_UP && (dx > content.getWidth() / 3 || velocity > FLING_VELOCITY)) {
						content.animate().translationX(content.getWidth()).setDuration(200).withEndAction(this::finishAfterSwipe).start();
					} else {
						content.animate().translationX(0).setDuration(200).start();
					}
					return true;
				}
				break;
		}
		return super.dispatchTouchEvent(event);
	}

	private void finishAfterSwipe() {
		finish();
		overridePendingTransition(0, 0);
	}
}

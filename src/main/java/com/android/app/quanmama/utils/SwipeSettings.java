package com.android.app.quanmama.utils;

/**
 * Swipe set-up of the swipe lists: both sides reveal the back view, offsets in dp.
 */
public class SwipeSettings {

	private static final int SWIPE_ACTION_REVEAL = 0;

	private static SwipeSettings instance;

	private final int swipeActionLeft = SWIPE_ACTION_REVEAL;
	private final int swipeActionRight = SWIPE_ACTION_REVEAL;
	private final float swipeOffsetLeft = 0;
	private final float swipeOffsetRight = 0;
	private final long swipeAnimationTime = 0;
	private final boolean swipeOpenOnLongPress = true;

	public static synchronized SwipeSettings getInstance() {
		if (instance == null) {
			instance = new SwipeSettings();
		}
		return instance;
	}

	public int getSwipeActionLeft() {
		return swipeActionLeft;
	}

	public int getSwipeActionRight() {
		return swipeActionRight;
	}

	public float getSwipeOffsetLeft() {
		return swipeOffsetLeft;
	}

	public float getSwipeOffsetRight() {
		return swipeOffsetRight;
	}

	public long getSwipeAnimationTime() {
		return swipeAnimationTime;
	}

	public boolean isSwipeOpenOnLongPress() {
		return swipeOpenOnLongPress;
	}
}

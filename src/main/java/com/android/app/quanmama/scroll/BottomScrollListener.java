/*
 * Calls BottomListener.execute once scrolling stops with the adapter's last item visible, judged
 * by the last visible position and the last child's on-screen y. onScroll does nothing; every
 * check happens when the state becomes idle.
 */
package com.android.app.quanmama.scroll;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

public class BottomScrollListener implements AbsListView.OnScrollListener {

	private BottomListener bottomListener;

	/** 记录最后一个view的ID位置，用于判断是否到底部 */
	private int lastPosition = 0;

	/** 记录最后一个view的Y方向位置，用于判断是否到底部 */
	private int lastChildY = 0;

	public BottomScrollListener(BottomListener bottomListener) {
		this.bottomListener = bottomListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { // 静止状态，判断已经到了底部

			// getCount() - 1 is the final item index; for 30 items it is 29.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {// 如果最后一个可见项的位置等于适配器项数-1

				// 判断是否到达底部
				View lastView = view.getChildAt(view.getChildCount() - 1);
				int[] location = new int[2];
				lastView.getLocationOnScreen(location);

				int x = location[0]; // view当前位置的x值
				int y = location[1]; // view当前位置的y值
				Log.e("x" + x, "y" + y);

				// lastPosition and lastChildY start at 0 and are only reset to 0, so this fires
				// when the last visible position is not 0 and the child's y is not 0.
				if (view.getLastVisiblePosition() != lastPosition && lastChildY != y) {
					bottomListener.execute(">>>>>拖至底部");
					return;
				} else if (view.getLastVisiblePosition() == lastPosition) {

					if (lastChildY == lastChildY) {
					}
				}

			}
			// 重置判断条件
			lastPosition = 0;
			lastChildY = 0;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Receives a short text message when the bottom is reached.
	 */
	public interface BottomListener {
		public void execute(String msg);
	}
}

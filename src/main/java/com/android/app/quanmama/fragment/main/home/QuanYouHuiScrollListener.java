/*
 * Reacts to header pager scrolling. Swipe-to-refresh is enabled only at the very top, and the
 * title fades in with scroll when the host is MainActivity. On Pdd pages from API 21, the status
 * bar is transparent while the head layout sits below it.
 */
package com.android.app.quanmama.fragment.main.home;

import android.os.Build;

import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.wedget.headerviewpager.HeaderViewPager;

class QuanYouHuiScrollListener implements HeaderViewPager.OnScrollListener {
	final QuanYouHuiFragment fragment;

	QuanYouHuiScrollListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onScroll(int scrollY,int maxScrollY) {

			// Only scrollY 0 enables pull-to-refresh, so a pull cannot start mid-scroll.
			if (scrollY == 0) {
				fragment.swipeRefreshLayout.setEnabled(true);

			} else {
				fragment.swipeRefreshLayout.setEnabled(false);
			}


			if (fragment.activity instanceof MainActivity) {
				// Title alpha grows with scroll. For example, 100 px into a 200 px header gives
				// 0.5. Scrolling past bannerHeightOffset gives values above 1.
				float alpha = scrollY * 1f / fragment.bannerHeightOffset;
				fragment.updateHeadAlpha(alpha);
			}

			if (!fragment.isPdd || Build.VERSION.SDK_INT < 21)
				return;

			int[] location = new int[2];
			fragment.headLayoutView.getLocationInWindow(location);
			// Transparent while the head layout's top is below the status bar, opaque once it
			// slides under it; the flag checks avoid repeated calls.
			if (location[1] > ScreenUtils.getStatusHeight(fragment.activity)) {
				if (!fragment.statusBarTransparent) {
					fragment.setStatusBarTran(true);
				}
			} else if (fragment.statusBarTransparent) {
				fragment.setStatusBarTran(false);
			}

		}
}

/*
 * On Pdd pages, scrolls the header pager by the head layout's window y, which brings it to the
 * top, and makes the status bar opaque. Then it shows the bar expand popup with the stored list
 * and rebinds the mall views.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import java.util.LinkedList;

class QuanYouHuiScrollToTopClickListener implements View.OnClickListener {
	final QuanYouHuiFragment fragment;
	final LinkedList list;

	QuanYouHuiScrollToTopClickListener(QuanYouHuiFragment fragment,LinkedList list) {
		this.fragment = fragment;
		this.list = list;
	}

	@Override 
		public void onClick(View view) {
			if (fragment.isPdd) {
				int[] location = new int[2];
				fragment.headLayoutView.getLocationInWindow(location);
				fragment.headerPager.scrollBy(0, location[1]);
				fragment.setStatusBarTran(false);
			}
			fragment.showBarExpandPopup(list);
			fragment.bindMallViews(fragment.headLayoutView);
		}
}

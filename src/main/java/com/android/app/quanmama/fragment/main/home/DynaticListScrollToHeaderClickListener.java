/*
 * While the go-up view is shown, scrolls the list so item 1 sits just below the sticky layout.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class DynaticListScrollToHeaderClickListener implements View.OnClickListener {
	final DynaticListFragment fragment;

	DynaticListScrollToHeaderClickListener(DynaticListFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View v) {
			if (fragment.goUpView.isShown()) {
				// The offset is the sticky layout's current height in pixels.
				fragment.layoutManager.scrollToPositionWithOffset(1, fragment.stickyLayout.getHeight());
			}
		}
}

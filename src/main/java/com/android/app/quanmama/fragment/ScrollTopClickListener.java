/*
 * Go-up tap handler for MallDetailNewFragment that returns the list to item 0 while the go-up icon
 * is shown.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class ScrollTopClickListener implements View.OnClickListener {
	final MallDetailNewFragment detailFragment;

	ScrollTopClickListener(final MallDetailNewFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		if (this.detailFragment.goUpIcon.isShown()) {
			// Past item 20 it jumps without animation, e.g. a totalCount of 35 jumps while 12
			// scrolls smoothly.
			if (this.detailFragment.totalCount > 20) {
				this.detailFragment.recyclerView.scrollToPosition(0);
			} else {
				this.detailFragment.recyclerView.smoothScrollToPosition(0);
			}
		}

	}
}

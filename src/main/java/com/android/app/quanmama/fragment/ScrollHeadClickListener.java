/*
 * While the go-up icon is shown, a tap jumps to item 1 and places it the sticky bar's height below
 * the top, so the bar does not cover it.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class ScrollHeadClickListener implements View.OnClickListener {
	final MallDetailNewFragment detailFragment;

	ScrollHeadClickListener(final MallDetailNewFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		if (this.detailFragment.goUpIcon.isShown()) {
			this.detailFragment.layoutManager
					.scrollToPositionWithOffset(1,
							this.detailFragment.stickyLayout.getHeight());
		}

	}
}

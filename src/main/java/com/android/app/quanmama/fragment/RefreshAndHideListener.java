package com.android.app.quanmama.fragment;

import android.view.View;

class RefreshAndHideListener implements View.OnClickListener {
	final MallDetailNewFragment detailFragment;

	RefreshAndHideListener(final MallDetailNewFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		// tagListener is bound to tagLayout before the sticky layout is toggled.
		this.detailFragment.bindTagListener(this.detailFragment.tagLayout,
				this.detailFragment.tagListener);
		this.detailFragment.toggleSticky(this.detailFragment.stickyLayout);
	}
}

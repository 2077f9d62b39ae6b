package com.android.app.quanmama.fragment;

import android.view.View;

class RefreshAndHideListener implements View.OnClickListener {
	final MallDetailNewFragment detailFragment;

	RefreshAndHideListener(final MallDetailNewFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		// The tag popup is built from the bar list first, then shown anchored on the sticky layout.
		this.detailFragment.showExpandedBar(this.detailFragment.hotYouhuiList,
				this.detailFragment.tagListener);
		this.detailFragment.showBarPopupAt(this.detailFragment.stickyLayout);
	}
}

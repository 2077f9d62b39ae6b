package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class DynaticListReloadClickListener implements View.OnClickListener {
	final DynaticListFragment fragment;

	DynaticListReloadClickListener(DynaticListFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			// Rebuilds the tags with the shared tag listener, then shows them over the sticky layout.
			fragment.showExpandedBar(fragment.hotYouhuiList, fragment.tagClickListener);
			fragment.showBarPopupAt(fragment.stickyLayout);
		}
}

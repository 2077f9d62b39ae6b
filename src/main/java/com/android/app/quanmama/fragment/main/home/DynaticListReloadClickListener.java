package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class DynaticListReloadClickListener implements View.OnClickListener {
	final DynaticListFragment fragment;

	DynaticListReloadClickListener(DynaticListFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			// Rebuilds the tags with the shared tag listener, then recounts visible items against
			// the sticky layout.
			fragment.showTagList(fragment.tagList, fragment.tagClickListener);
			fragment.updateVisibleCount(fragment.stickyLayout);
		}
}

/*
 * Returns the fragment's recycler list to its first item, but only while the go-up view is shown.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class DynaticListBackToTopListener implements View.OnClickListener {
	final DynaticListFragment fragment;

	DynaticListBackToTopListener(DynaticListFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			if (fragment.goUpView.isShown()) {
				// Above 20 items the list jumps at once: 21 items jumps, while 20 items scrolls
				// smoothly.
				if (fragment.itemCount > 20) {
					fragment.recyclerView.scrollToPosition(0);
				} else {
					fragment.recyclerView.smoothScrollToPosition(0);
				}
			}
		}
}

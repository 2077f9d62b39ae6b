/*
 * Click listener that smoothly scrolls the RecyclerView of SearchMainFragment to item 1 on every
 * tap.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class ScrollToSecondListener implements View.OnClickListener {
	final SearchMainFragment mainFragment;

	ScrollToSecondListener(final SearchMainFragment fragment) {
		this.mainFragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		this.mainFragment.mRecyclerView.smoothScrollToPosition(1);
	}
}

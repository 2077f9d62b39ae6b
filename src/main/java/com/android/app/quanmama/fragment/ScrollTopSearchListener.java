/*
 * Go-up button handler for SearchMainFragment: while the button is shown, a tap smoothly scrolls
 * the RecyclerView back to item 0, and otherwise nothing happens.
 */
package com.android.app.quanmama.fragment;

import android.annotation.SuppressLint;
import android.view.View;

class ScrollTopSearchListener implements View.OnClickListener {
	final SearchMainFragment mainFragment;

	ScrollTopSearchListener(final SearchMainFragment fragment) {
		this.mainFragment = fragment;
	}

	@Override
	@SuppressLint({ "NewApi" })
	public void onClick(final View view) {
		if (this.mainFragment.goUpButton.isShown()) {
			this.mainFragment.mRecyclerView.smoothScrollToPosition(0);
		}

	}
}

/*
 * Click listener for MallDetailNewFragment's search entry that opens the search page through the
 * activity's skipToSearchPage on every tap.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class SearchEntryClickListener implements View.OnClickListener {
	final MallDetailNewFragment detailFragment;

	SearchEntryClickListener(final MallDetailNewFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		this.detailFragment.activity.skipToSearchPage();
	}
}

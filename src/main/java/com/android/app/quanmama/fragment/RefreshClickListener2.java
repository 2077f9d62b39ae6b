/*
 * Click listener that calls setupContent on its BaseRefreshFragment for every tap, whichever view
 * was clicked.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
	final BaseRefreshFragment refreshFragment;

	RefreshClickListener2(final BaseRefreshFragment fragment) {
		this.refreshFragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		this.refreshFragment.setupContent();
	}
}

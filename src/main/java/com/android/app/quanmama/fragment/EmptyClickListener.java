/*
 * Holds the SearchBarPageChangeListener it was built with; onClick returns without touching the
 * view or that listener.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final SearchBarPageChangeListener pageListener;

	EmptyClickListener(final SearchBarPageChangeListener listener) {
		this.pageListener = listener;
	}

	@Override
	public void onClick(final View view) {
	}
}

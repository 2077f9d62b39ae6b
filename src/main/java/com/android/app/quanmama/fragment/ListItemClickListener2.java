/*
 * Forwards each item click from an AdapterView to BaseRefreshFragment.onItemClick with the same
 * parent, view, position and id, and adds nothing of its own.
 */
package com.android.app.quanmama.fragment;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener2 implements AdapterView.OnItemClickListener {
	final BaseRefreshFragment refreshFragment;

	ListItemClickListener2(final BaseRefreshFragment fragment) {
		this.refreshFragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		this.refreshFragment.onItemClick(parent, view, position, id);
	}
}

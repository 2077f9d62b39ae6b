package com.android.app.quanmama.fragment.main.mycenter.collection;

import android.view.View;
import android.widget.AdapterView;

class FavItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final CollectYouHuiFragment fragment;

	FavItemLongClickListener(CollectYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Passes the pressed view and row to toggleSelection; returning true consumes the long
	 * press.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.toggleSelection(view, fragment.listItems.get(position));
		return true;
	}
}

/*
 * Handles the confirm button of the delete dialog. It queues the long-pressed item, plus its
 * neighbour when one was passed, into the fragment's selectedItems, sends the delete request, then
 * closes the dialog. Rows leave the list only once the request succeeds.
 */
package com.android.app.quanmama.fragment.main.mycenter.collection;

import android.view.View;

import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.DialogUtils;

class ConfirmDeleteListener implements View.OnClickListener {
	final CollectYouHuiNewFragment fragment;

	final YouHuiListModle item;
	final YouHuiListModle neighbor;

	ConfirmDeleteListener(CollectYouHuiNewFragment fragment, YouHuiListModle item,
			YouHuiListModle neighbor) {
		this.fragment = fragment;
		this.item = item;
		this.neighbor = neighbor;
	}

	@Override
	public void onClick(View v) {
		// add to removing list
		fragment.selectedItems.add(item);
		if (neighbor != null) {
			fragment.selectedItems.add(neighbor);
		}

		fragment.initDelCollectHttpHelper();
		DialogUtils.closeDialog(fragment.confirmDialog);
	}
}

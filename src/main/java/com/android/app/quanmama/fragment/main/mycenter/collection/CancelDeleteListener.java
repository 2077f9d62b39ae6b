/*
 * Closes the fragment's delete confirmation dialog when its cancel button is pressed, leaving the
 * selected items as they are.
 */
package com.android.app.quanmama.fragment.main.mycenter.collection;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class CancelDeleteListener implements View.OnClickListener {
	final CollectYouHuiNewFragment fragment;

	CancelDeleteListener(CollectYouHuiNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.closeDialog(fragment.confirmDialog);
	}
}

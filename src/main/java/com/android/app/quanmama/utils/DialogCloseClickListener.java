/*
 * Click handler that closes the confirm dialog held by the shared UpgradeClickListener, the same
 * holder that UpdateClickListener reads.
 */
package com.android.app.quanmama.utils;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {

	final UpgradeClickListener holder;

	DialogCloseClickListener(UpgradeClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.closeDialog(holder.confirmDialog);
	}
}

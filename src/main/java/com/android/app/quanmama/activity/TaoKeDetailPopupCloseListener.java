/*
 * Click handler that closes the TaoKeDetailActivity's more-menu popup, reading the moreMenuPopup
 * field at click time.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeDetailPopupCloseListener implements View.OnClickListener {
	final TaoKeDetailActivity activity;

    TaoKeDetailPopupCloseListener(TaoKeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.closePopUpWindow(activity.moreMenuPopup);
	}
}

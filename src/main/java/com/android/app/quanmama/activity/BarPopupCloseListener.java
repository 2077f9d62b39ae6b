/*
 * Click handler that closes the bar activity's popup window, reading the current popupWindow field
 * each time it fires.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class BarPopupCloseListener implements View.OnClickListener {
	final BarActivity activity;

    BarPopupCloseListener(BarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.closePopUpWindow(activity.popupWindow);
	}
}

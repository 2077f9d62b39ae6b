/*
 * When a popup window is dismissed, calls DialogUtils.darkenBackground on the stored activity with
 * a factor of 1.
 */
package com.android.app.quanmama.utils;

import android.app.Activity;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final Activity activity;
	
	PopupDismissListener(Activity activity) {
		this.activity = activity;
	}


	@Override
	public void onDismiss() {
		DialogUtils.darkenBackground(1f, activity);
	}

}

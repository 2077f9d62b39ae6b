/*
 * Close-button handler that shuts the fragment's popupWindow immediately via DialogUtils, without
 * calling dismissPopupAnimated.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class QuanYouHuiClosePopUpClickListener implements View.OnClickListener {
	final QuanYouHuiFragment fragment;

	QuanYouHuiClosePopUpClickListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			DialogUtils.closePopUpWindow(fragment.popupWindow);
		}
}

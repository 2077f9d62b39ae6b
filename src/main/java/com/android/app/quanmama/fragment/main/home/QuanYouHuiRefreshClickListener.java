package com.android.app.quanmama.fragment.main.home;

import android.view.View;

/**
 * Popup background; the whole action is the fragment's dismissPopupAnimated.
 */
class QuanYouHuiRefreshClickListener implements View.OnClickListener {
	final QuanYouHuiFragment fragment;

	QuanYouHuiRefreshClickListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			fragment.dismissPopupAnimated();
		}
}

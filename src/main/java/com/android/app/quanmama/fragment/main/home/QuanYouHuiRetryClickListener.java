package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class QuanYouHuiRetryClickListener implements View.OnClickListener {
	final QuanYouHuiFragment fragment;

	QuanYouHuiRetryClickListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			// The close button is identical to a tap on the popup background: one dismissPopupAnimated call.
			fragment.dismissPopupAnimated();
		}
}

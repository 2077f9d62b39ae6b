package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class QuanYouHuiRetryClickListener implements View.OnClickListener {
	final QuanYouHuiFragment fragment;

	QuanYouHuiRetryClickListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			// Retry is identical to the refresh button: one refreshPage call.
			fragment.refreshPage();
		}
}

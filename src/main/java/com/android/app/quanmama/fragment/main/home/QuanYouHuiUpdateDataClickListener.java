package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class QuanYouHuiUpdateDataClickListener implements View.OnClickListener {
	final QuanYouHuiFragment fragment;

	QuanYouHuiUpdateDataClickListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			// Calls updateData directly, without setting refreshing as the refresh runnable
			// does.
			fragment.updateData();
		}
}

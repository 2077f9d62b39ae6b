/*
 * Opens the plain search page with no parameters, the same action as
 * QuanYouHuiSearchBarClickListener.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class QuanYouHuiSearchClickListener implements View.OnClickListener {
	final QuanYouHuiFragment fragment;

	QuanYouHuiSearchClickListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			fragment.activity.skipToSearchPage();
		}
}

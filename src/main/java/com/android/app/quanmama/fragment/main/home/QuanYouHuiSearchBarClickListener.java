/*
 * Search bar click handler that opens the plain search page; QuanYouHuiSearchClickListener does
 * the same.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class QuanYouHuiSearchBarClickListener implements View.OnClickListener {
	final QuanYouHuiFragment fragment;

	QuanYouHuiSearchBarClickListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			fragment.activity.skipToSearchPage();
		}
}

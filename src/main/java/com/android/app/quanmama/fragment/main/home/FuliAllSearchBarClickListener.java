/*
 * Search bar click: in Pdd bar mode it opens the Pdd search page with the fragment's arguments,
 * otherwise the plain search page.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class FuliAllSearchBarClickListener implements View.OnClickListener {
	final FuliAllFragment fragment;

	FuliAllSearchBarClickListener(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			if (fragment.isPddBar) {
				fragment.activity.skipToSearchPageForPdd(fragment.arguments);
			} else {
				fragment.activity.skipToSearchPage();
			}
		}
}

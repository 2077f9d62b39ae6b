/*
 * Opens the search page with a bundle that holds is_pdd=1 in Pdd bar mode and the current tip when
 * tips exist, then refreshes the hint one second later.
 */
package com.android.app.quanmama.fragment.main.home;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class FuliAllSearchClickListener implements View.OnClickListener {
	final FuliAllFragment fragment;

	FuliAllSearchClickListener(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			Bundle params = new Bundle();
			if (fragment.isPddBar) {
				params.putString("is_pdd","1");
			}
			if (fragment.searchTips != null) {
				// searchTipIndex must lie within searchTips, or get throws.
				params.putSerializable("searchTip",(Serializable)fragment.searchTips.get(fragment.searchTipIndex));
				fragment.quanSearchLayout.postDelayed(new FuliAllSearchTipRunnable(this),1000L);
			}
			fragment.activity.skipToSearchPage(params);
		}
}

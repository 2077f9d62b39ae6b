/*
 * Retries the navigation load: initDaoHangHttpHelper runs with the fragment's urlParams before
 * bannerRequest's getHttpRequest fires.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class FuliAllDaoHangClickListener implements View.OnClickListener {
	final FuliAllFragment fragment;

	FuliAllDaoHangClickListener(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			fragment.initDaoHangHttpHelper(fragment.urlParams);
			fragment.bannerRequest.getHttpRequest();
		}
}

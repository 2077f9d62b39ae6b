/*
 * Click handler that only calls hideExpandPopup; it behaves exactly like
 * FuliAllReloadClickListener.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class FuliAllRetryClickListener implements View.OnClickListener {
	final FuliAllFragment fragment;

	FuliAllRetryClickListener(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			fragment.hideExpandPopup();
		}
}

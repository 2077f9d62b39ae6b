/*
 * Click handler whose whole action is the fragment's hideExpandPopup, the same as
 * FuliAllRetryClickListener.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class FuliAllReloadClickListener implements View.OnClickListener {
	final FuliAllFragment fragment;

	FuliAllReloadClickListener(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			fragment.hideExpandPopup();
		}
}

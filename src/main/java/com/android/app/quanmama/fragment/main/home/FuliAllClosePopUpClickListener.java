/*
 * Click handler that closes the fragment's expand popup directly through
 * DialogUtils.closePopUpWindow, not through hideExpandPopup.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class FuliAllClosePopUpClickListener implements View.OnClickListener {
	final FuliAllFragment fragment;

	FuliAllClosePopUpClickListener(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			DialogUtils.closePopUpWindow(fragment.expandPopup);
		}
}

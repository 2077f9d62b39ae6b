/*
 * No-op click handler that the page-change listener gives to its track dialog, so that dialog's
 * button does nothing beyond the dialog's own behavior.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class FuliAllEmptyClickListener implements View.OnClickListener {
	final QuanYouHuiHeaderPageChangeListener pageListener;

	FuliAllEmptyClickListener(QuanYouHuiHeaderPageChangeListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override 
		public void onClick(View view) {}
}

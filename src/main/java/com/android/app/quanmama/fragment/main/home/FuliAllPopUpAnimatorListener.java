package com.android.app.quanmama.fragment.main.home;

import com.android.app.quanmama.utils.DialogUtils;

class FuliAllPopUpAnimatorListener implements d.h.a.a_2.a_3 {
	final FuliAllFragment fragment;

	FuliAllPopUpAnimatorListener(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Closes expandPopup, not popupWindow, once the animation ends; the other callbacks do
	 * nothing.
	 */
	@Override 
		public void onAnimationEnd(d.h.a.a_2 animSet) {
			DialogUtils.closePopUpWindow(fragment.expandPopup);
		}

	@Override 
		public void onAnimationCancel(d.h.a.a_2 animSet) {}

	@Override 
		public void onAnimationRepeat(d.h.a.a_2 animSet) {}

	@Override 
		public void onAnimationStart(d.h.a.a_2 animSet) {}
}

package com.android.app.quanmama.fragment.main.home;

import com.android.app.quanmama.utils.DialogUtils;

class QuanYouHuiPopUpAnimatorListener implements d.h.a.a_2.a_3 {
	final QuanYouHuiFragment fragment;

	QuanYouHuiPopUpAnimatorListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The popup closes only when the animation ends. A cancelled animation leaves it open, since
	 * cancel, repeat and start do nothing.
	 */
	@Override 
		public void onAnimationEnd(d.h.a.a_2 animSet) {
			DialogUtils.closePopUpWindow(fragment.popupWindow);
		}

	@Override 
		public void onAnimationCancel(d.h.a.a_2 animSet) {}

	@Override 
		public void onAnimationRepeat(d.h.a.a_2 animSet) {}

	@Override 
		public void onAnimationStart(d.h.a.a_2 animSet) {}
}

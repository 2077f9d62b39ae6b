/*
 * Animator listener that closes popupWindow once its animation ends, so the popup goes only after
 * the exit animation plays; the start, repeat and cancel callbacks do nothing.
 */
package com.android.app.quanmama.fragment.main.home;

import com.android.app.quanmama.utils.DialogUtils;

class QuanYouHuiPopUpAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	final QuanYouHuiFragment fragment;

	QuanYouHuiPopUpAnimatorListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onAnimationEnd(com.nineoldandroids.animation.Animator animSet) {
			DialogUtils.closePopUpWindow(fragment.popupWindow);
		}

	@Override 
		public void onAnimationCancel(com.nineoldandroids.animation.Animator animSet) {}

	@Override 
		public void onAnimationRepeat(com.nineoldandroids.animation.Animator animSet) {}

	@Override 
		public void onAnimationStart(com.nineoldandroids.animation.Animator animSet) {}
}

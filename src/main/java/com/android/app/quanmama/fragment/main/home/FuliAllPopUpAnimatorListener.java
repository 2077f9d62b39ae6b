/*
 * Animator listener that closes the expand popup when its animation finishes, so the popup stays
 * open until the exit animation has played.
 */
package com.android.app.quanmama.fragment.main.home;

import com.android.app.quanmama.utils.DialogUtils;

class FuliAllPopUpAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	final FuliAllFragment fragment;

	FuliAllPopUpAnimatorListener(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onAnimationEnd(com.nineoldandroids.animation.Animator animSet) {
			DialogUtils.closePopUpWindow(fragment.expandPopup);
		}

	/**
	 * Only onAnimationEnd acts; the other three callbacks are empty.
	 */
	@Override 
		public void onAnimationCancel(com.nineoldandroids.animation.Animator animSet) {}

	@Override 
		public void onAnimationRepeat(com.nineoldandroids.animation.Animator animSet) {}

	@Override 
		public void onAnimationStart(com.nineoldandroids.animation.Animator animSet) {}
}

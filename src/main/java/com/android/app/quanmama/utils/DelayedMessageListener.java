/*
 * Finishes the banner slide started by BannerFadeInCallback: when the animation ends, it asks the
 * holder's handler to deliver messageWhat after 1000 ms. Start, repeat and cancel do nothing.
 */
package com.android.app.quanmama.utils;

class DelayedMessageListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

	final BannerFadeInCallback holder;

	DelayedMessageListener(BannerFadeInCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		holder.handler.sendEmptyMessageDelayed(holder.messageWhat, 1000);
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

	}
}

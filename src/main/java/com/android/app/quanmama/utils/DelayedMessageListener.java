package com.android.app.quanmama.utils;

class DelayedMessageListener implements d.h.a.a_2.a_3 {

	final BannerFadeInCallback holder;

	DelayedMessageListener(BannerFadeInCallback holder) {
		this.holder = holder;
	}

	/**
	 * Sends holder's message one second after the animation ends. The other callbacks do nothing.
	 */
	@Override
	public void onAnimationEnd(d.h.a.a_2 animation) {
		holder.handler.sendEmptyMessageDelayed(holder.messageWhat, 1000);
	}

	@Override
	public void onAnimationCancel(d.h.a.a_2 animation) {

	}

	@Override
	public void onAnimationRepeat(d.h.a.a_2 animation) {

	}

	@Override
	public void onAnimationStart(d.h.a.a_2 animation) {

	}
}

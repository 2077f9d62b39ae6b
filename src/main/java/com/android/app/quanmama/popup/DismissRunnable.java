/*
 * Deferred task that dismisses the GuidePopup behind the given click listener.
 */
package com.android.app.quanmama.popup;

class DismissRunnable implements Runnable {
	final GuideClickListener owner;

	DismissRunnable(GuideClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.dismiss();
	}
}

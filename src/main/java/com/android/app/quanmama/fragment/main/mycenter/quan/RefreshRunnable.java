package com.android.app.quanmama.fragment.main.mycenter.quan;

/**
 * Calls setupContent on the fragment it holds; posted to a Handler so a swipe refresh can be
 * delayed.
 */
class RefreshRunnable implements Runnable {

	final QuanMyFragment fragment;

	RefreshRunnable(final QuanMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.setupContent();
	}
	
}

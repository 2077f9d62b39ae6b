/*
 * Delayed step of the search click: passes the fragment's current searchTips to updateSearchHint,
 * reaching the fragment through the listener.
 */
package com.android.app.quanmama.fragment.main.home;

class FuliAllSearchTipRunnable implements Runnable {
	final FuliAllSearchClickListener listener;

	FuliAllSearchTipRunnable(FuliAllSearchClickListener listener) {
		this.listener = listener;
	}

	@Override 
		public void run() {
			listener.fragment.updateSearchHint(listener.fragment.searchTips);
		}
}

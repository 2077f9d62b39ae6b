/*
 * Runnable that AdClickListener posts; it calls showSideAd with that listener's layout, list,
 * index and image view.
 */
package com.android.app.quanmama.fragment;

class DelayedAdShowTask implements Runnable {
	final AdClickListener task;

	DelayedAdShowTask(final AdClickListener listener) {
		this.task = listener;
	}

	@Override
	public void run() {
		AdClickListener listener = this.task;
		listener.fragment.showSideAd(listener.layout, listener.list,
				listener.index, listener.imageView);
	}
}

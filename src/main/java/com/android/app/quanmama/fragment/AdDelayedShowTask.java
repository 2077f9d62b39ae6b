/*
 * Runnable posted by HeadAdClickListener that calls showHeadAd with that listener's activity, list
 * and view.
 */
package com.android.app.quanmama.fragment;

class AdDelayedShowTask implements Runnable {
	final HeadAdClickListener task;

	AdDelayedShowTask(final HeadAdClickListener listener) {
		this.task = listener;
	}

	@Override
	public void run() {
		this.task.fragment.showHeadAd(this.task.activity,
				this.task.list, this.task.view);
	}
}

/*
 * Runnable that calls updateData on the BaseRefreshFragment it holds each time it runs.
 */
package com.android.app.quanmama.fragment;

class UpdateDataTask implements Runnable {
	final BaseRefreshFragment refreshFragment;

	UpdateDataTask(final BaseRefreshFragment fragment) {
		this.refreshFragment = fragment;
	}

	@Override
	public void run() {
		this.refreshFragment.updateData();
	}
}

/*
 * Runnable that waits for the selected bar view of SearchMainBarFragment and then sends it to the
 * fragment's handler as a MSG_SELECT message.
 */
package com.android.app.quanmama.fragment;

import android.os.Message;
import android.view.View;

class ViewWaitTask implements Runnable {
	final SearchMainBarFragment barFragment;

	ViewWaitTask(final SearchMainBarFragment fragment) {
		this.barFragment = fragment;
	}

	@Override
	public void run() {
		int attempts = 0;

		// Polls up to five times for the selected bar view before handing it to the handler.
		View selectedView;
		do {
			try {
				// Each attempt sleeps 500 ms first, so the wait lasts from 0.5 to 2.5 seconds, and
				// message.obj is null if the view never appears.
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			++attempts;
			selectedView = this.barFragment.barAdapter.viewGroup
					.get(this.barFragment.selectedIndex);
		} while (selectedView == null && attempts < 5);

		Message message = this.barFragment.handler.obtainMessage();
		message.what = SearchMainBarFragment.MSG_SELECT;
		message.obj = selectedView;
		this.barFragment.handler.sendMessage(message);
	}
}

/*
 * Runnable that sends the user message request again, so it can be posted or delayed on a handler.
 */
package com.android.app.quanmama.fragment.main.home;

class FuliAllRefreshRunnable implements Runnable {
	final FuliAllFragment fragment;

	FuliAllRefreshRunnable(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void run() {
			fragment.userMsgRequest.getHttpRequest();

		}
}

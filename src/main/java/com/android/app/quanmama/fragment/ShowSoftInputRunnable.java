/*
 * When run, this shows the soft keyboard for the comment fragment's activity through
 * CommonUtils.showSoftInput.
 */
package com.android.app.quanmama.fragment;

import com.android.app.quanmama.utils.CommonUtils;

class ShowSoftInputRunnable implements Runnable {
	final CommentFragment fragment;

	ShowSoftInputRunnable(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		CommonUtils.showSoftInput(this.fragment.activity);
	}
}

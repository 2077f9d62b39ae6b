/*
 * Click handler that just closes the web activity it was built for by calling finish.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final FanLiWebActivity activity;

	FinishClickListener(final FanLiWebActivity fanLiWebActivity) {
		this.activity = fanLiWebActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

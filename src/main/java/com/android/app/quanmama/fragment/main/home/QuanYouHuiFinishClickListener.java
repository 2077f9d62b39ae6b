/*
 * Click handler that finishes the host activity, so the fragment goes away with the whole screen.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class QuanYouHuiFinishClickListener implements View.OnClickListener {
	final QuanYouHuiFragment fragment;

	QuanYouHuiFinishClickListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			fragment.activity.finish();
		}
}

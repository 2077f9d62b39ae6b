package com.android.app.quanmama.fragment.main.home;

import android.view.View;

/**
 * The message menu opens the message centre.
 */
class QuanYouHuiMsgMenuClickListener implements View.OnClickListener {
	final QuanYouHuiFragment fragment;

	QuanYouHuiMsgMenuClickListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.openMsgCenter();
	}
}

package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class QuanYouHuiMessageClickListener implements View.OnClickListener {
	final QuanYouHuiFragment fragment;

	QuanYouHuiMessageClickListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			// Resets the message menu item's background to opaque white before opening the message
			// center and tracking the click.
			fragment.msgMenuItem.changeBg(null, null, "#ffffffff", true);
			fragment.openMsgCenter();
			fragment.activity.addUmengEventTrack(fragment.activity,"user_msg","用户消息中心","click","用户消息中心");

		}
}

/*
 * Message entry click: resets msgItemView's background to opaque white, opens the message center,
 * then records a Umeng click event.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class FuliAllMessageClickListener implements View.OnClickListener {
	final FuliAllFragment fragment;

	FuliAllMessageClickListener(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			fragment.msgItemView.changeBg(null, null, "#ffffffff", true);
			fragment.openMessageCenter();
			fragment.activity.addUmengEventTrack(fragment.activity,"user_msg","用户消息中心","click","用户消息中心");

		}
}

/*
 * Dismiss callback for AdBannerPopup: for a type 1 TypedDialog inside a BaseActivity, it calls
 * refreshPage in wv_dialog_task once and clears that view, then dismisses the popup.
 */
package com.android.app.quanmama.popup;

import android.content.DialogInterface;

import com.android.app.quanmama.activity.BaseActivity;

/**
 * 关闭时若为类型1的对话框，刷新 wv_dialog_task 页面
 */
class DismissRefreshListener implements DialogInterface.OnDismissListener {

	final AdBannerPopup owner;

	DismissRefreshListener(AdBannerPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (owner.context instanceof BaseActivity && 
				owner.dialog instanceof TypedDialog &&
				1 == ((TypedDialog) owner.dialog)
				.getDialogType()) {
			if (((BaseActivity) owner.context).wv_dialog_task != null) {
				((BaseActivity) owner.context).wv_dialog_task
						.loadUrl("JavaScript:refreshPage()");
				((BaseActivity) owner.context).wv_dialog_task = null;
			}
		}
		// This must come after the type check, since dismiss sets owner.dialog to null.
		owner.dismiss();
	}
}

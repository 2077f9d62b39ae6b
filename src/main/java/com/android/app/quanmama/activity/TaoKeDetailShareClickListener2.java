/*
 * Share item in the detail more-menu. It records a share click, then requests share info when a
 * detail model is loaded and shows the stored share dialog otherwise. The popup is closed in both
 * cases.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeDetailShareClickListener2 implements View.OnClickListener {
	final TaoKeDetailActivity activity;

    TaoKeDetailShareClickListener2(TaoKeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.trackClick("分享");
     	if (activity.detailModel != null) {
     		
     		activity.requestShareInfo();
     	} else {
     		activity.showShareDialog(activity.shareDialog);
     	}
     	DialogUtils.closePopUpWindow(activity.moreMenuPopup);
	}
}

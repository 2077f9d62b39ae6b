/*
 * Click handler on the PddDetailActivity that sends logged-out users to LoginActivity. For
 * logged-in users it requests sharing when a detail model was supplied, and otherwise shows the
 * stored share dialog.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailModel;
import com.android.app.quanmama.bean.UserInfoModle;

class PddDetailActionClickListener implements android.view.View.OnClickListener {
	final PddDetailActivity activity;
	final TaoKeDetailModel detailModel;

    PddDetailActionClickListener(PddDetailActivity activity, TaoKeDetailModel model) {
		this.activity = activity;
		this.detailModel = model;
	}

	@Override
     public void onClick(View v) {
     	if (!UserInfoModle.isLogin(activity)) {

     		activity.openActivity(LoginActivity.class);
     	} else {
     		
     		if (detailModel != null) {
     			
     			activity.requestShare();
     		} else {
     			activity.showShareDialog(activity.shareDialog);
     		}
     		
     	}
     }
}

/*
 * Click handler that opens LoginActivity for logged-out users. Once they are logged in, it asks
 * the PddDetailActivity to show its skip dialog with the model and that model's no-user detail
 * URL.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailModel;
import com.android.app.quanmama.bean.UserInfoModle;

class PddDetailLoginClickListener implements android.view.View.OnClickListener {
	final PddDetailActivity activity;
	final TaoKeDetailModel detailModel;

    PddDetailLoginClickListener(PddDetailActivity activity, TaoKeDetailModel model) {
		this.activity = activity;
		this.detailModel = model;
	}

	@Override
     public void onClick(View v) {
     	if (!UserInfoModle.isLogin(activity)) {

     		activity.openActivity(LoginActivity.class);
     	} else {
     		// Needs a non-null detailModel, because its URL getter is called directly.
     		activity.showSkipDialog(detailModel, detailModel.getDetail_url_no_user());
     	}
     }
}

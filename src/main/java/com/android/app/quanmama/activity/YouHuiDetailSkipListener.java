/*
 * Menu-item click on the coupon detail page: asks the activity to go to the main page with
 * "skipToPage" set to 4, then closes the menu popup.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

/**
	 * 菜单跳转监听
	 * 
	 *
	 */
	class YouHuiDetailSkipListener implements View.OnClickListener {

		final QuanYouHuiDetailActivity activity;
		YouHuiDetailSkipListener(QuanYouHuiDetailActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putInt("skipToPage", 4);
			activity.skipToMain(bundle);
			DialogUtils.closePopUpWindow(activity.menuPopup);
		}
		
	}

/*
 * Menu handler that first starts navigation to the main screen and only afterwards closes the
 * detail screen's more-menu popup.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeDetailMainClickListener implements View.OnClickListener {
	final TaoKeDetailActivity activity;

    TaoKeDetailMainClickListener(TaoKeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
     public void onClick(View v) {
		
		 activity.skipToMain(null);
		 DialogUtils.closePopUpWindow(activity.moreMenuPopup);
    }
}

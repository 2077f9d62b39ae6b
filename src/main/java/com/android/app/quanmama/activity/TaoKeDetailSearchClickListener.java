/*
 * More-menu item that opens the taoke search page with null extras and then closes the detail
 * screen's more-menu popup.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeDetailSearchClickListener implements View.OnClickListener {
	final TaoKeDetailActivity activity;

    TaoKeDetailSearchClickListener(TaoKeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.skipToSearchPageForTaoke(null);
		DialogUtils.closePopUpWindow(activity.moreMenuPopup);
	}
}

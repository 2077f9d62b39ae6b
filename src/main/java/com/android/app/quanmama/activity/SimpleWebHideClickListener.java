/*
 * Retry click for the web page: when the activity's web view exists, it hides the network-error
 * view and reloads through loadPage; otherwise it does nothing.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class SimpleWebHideClickListener implements View.OnClickListener {
	final SimpleWebActivity activity;

	SimpleWebHideClickListener(SimpleWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView != null) {
			activity.netErrorView.setVisibility(View.GONE);
			activity.loadPage();
		}
	}

}

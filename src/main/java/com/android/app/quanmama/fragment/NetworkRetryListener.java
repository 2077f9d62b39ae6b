/*
 * Retry button for SearchMainBarFragment's network error view: with a network it rebuilds the HTTP
 * helper through initDaoHangHttpHelper and sends the request again, and without one it only shows
 * a not_network toast.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.R;

class NetworkRetryListener implements View.OnClickListener {
	final SearchMainBarFragment barFragment;

	NetworkRetryListener(final SearchMainBarFragment fragment) {
		this.barFragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		if (this.barFragment.activity.hasNetWork()) {
			// The error view hides before the request is rebuilt and sent.
			this.barFragment.netErrorView.setVisibility(View.GONE);
			this.barFragment.initDaoHangHttpHelper();
			this.barFragment.httpHelper.getHttpRequest();
		} else {
			this.barFragment.activity.showShortToast(this.barFragment.activity
					.getString(R.string.not_network));
		}

	}
}

/*
 * Handles a tap on the bottom load-more control of a BaseRefreshFragment, checking four outcomes
 * in order.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.R;

class BottomLoadClickListener2 implements View.OnClickListener {
	final BaseRefreshFragment refreshFragment;

	BottomLoadClickListener2(final BaseRefreshFragment fragment) {
		this.refreshFragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		// Disabled loading, no more data and no network each end the bottom state at once; only
		// when all three pass does paging go ahead.
		if (!this.refreshFragment.loadMoreEnabled) {
			this.refreshFragment.listView.onBottomComplete();
		} else if (this.refreshFragment.noMoreData) {
			this.refreshFragment.activity.showShortToast(this.refreshFragment.activity
					.getString(R.string.E_MSG_04));
			this.refreshFragment.listView.onBottomComplete();
		} else if (!this.refreshFragment.activity.hasNetWork()) {
			this.refreshFragment.activity.showShortToast("亲，网络好像走丢了(T＿T)");
			this.refreshFragment.listView.onBottomComplete();
		} else {
			BaseRefreshFragment fragment = this.refreshFragment;
			fragment.localDataLoaded = true;
			// currentPage advances before loadData runs, e.g. page 1 becomes 2 for this request.
			++fragment.currentPage;
			this.refreshFragment.loadData();
		}

	}
}

package com.android.app.quanmama.fragment.main.home;

class QuanYouHuiRefreshRunnable implements Runnable {
	final QuanYouHuiFragment fragment;

	QuanYouHuiRefreshRunnable(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void run() {
			// pendingRefresh is set before updateData runs. The spinner and the activity's
			// refreshing flag are cleared only afterwards.
			fragment.pendingRefresh = true;
			fragment.updateData();
			fragment.swipeRefresh.setRefreshing(false);
			fragment.activity.isRefreshing = false;
		}
}

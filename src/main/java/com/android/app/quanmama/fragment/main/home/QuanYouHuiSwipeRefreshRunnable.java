package com.android.app.quanmama.fragment.main.home;

class QuanYouHuiSwipeRefreshRunnable implements Runnable {
	final QuanYouHuiFragment fragment;

	QuanYouHuiSwipeRefreshRunnable(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void run() {
			// refreshing is set before updateData runs. The spinner and the activity's
			// refreshing flag are cleared only afterwards.
			fragment.refreshing = true;
			fragment.updateData();
			fragment.swipeRefreshLayout.setRefreshing(false);
			fragment.activity.isRefreshing = false;
		}
}

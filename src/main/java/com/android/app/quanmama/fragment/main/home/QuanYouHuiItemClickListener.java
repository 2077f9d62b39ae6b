package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

/**
 * Switches the pager to the tapped item and closes the popup, but only while a network is available;
 * offline, a toast is shown instead.
 */
class QuanYouHuiItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
	final QuanYouHuiFragment fragment;

	QuanYouHuiItemClickListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onItemClick(View view,int position, BannerModle data) {
			if (fragment.activity.hasNetWork()) {
				fragment.viewPager.setCurrentItem(position);
				fragment.dismissPopupAnimated();
			} else {
                                 fragment.activity.showShortToast(fragment.activity.getString(R.string.not_network));
			}
		}
}

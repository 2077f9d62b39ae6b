/*
 * Item-click handler for the banner list. With a network it switches the pager to the tapped
 * position and hides the expand popup; without one it shows a no-network toast.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class FuliAllBannerItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
	final FuliAllFragment fragment;

	FuliAllBannerItemClickListener(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onItemClick(View view,int position, BannerModle data) {
			if (fragment.activity.hasNetWork()) {
				// The list position doubles as the pager page index.
				fragment.viewPager.setCurrentItem(position);
				fragment.hideExpandPopup();
			} else {
                                 fragment.activity.showShortToast(fragment.activity.getString(R.string.not_network));
			}
		}
}

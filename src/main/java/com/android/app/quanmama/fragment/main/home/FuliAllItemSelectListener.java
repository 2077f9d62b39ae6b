/*
 * Item-click handler that, unlike the banner listener, skips the network check: it switches the
 * pager to the tapped position and marks the tapped view selected.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class FuliAllItemSelectListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
	final FuliAllFragment fragment;

	FuliAllItemSelectListener(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onItemClick(View view,int position, BannerModle data) {
			fragment.viewPager.setCurrentItem(position);
			view.setSelected(true);
		}
}

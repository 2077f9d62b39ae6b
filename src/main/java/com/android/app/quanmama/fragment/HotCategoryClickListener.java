package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

/**
 * Click handler for a home hot-category banner. It runs the activity's hot-category action, then
 * records a "home_search" tracking event with the banner title.
 */
class HotCategoryClickListener implements View.OnClickListener {
	final NewHomeFragment fragment;
	final BannerModle banner;

	HotCategoryClickListener(NewHomeFragment paramNewHomeFragment, BannerModle paramBannerModle) {
		this.fragment = paramNewHomeFragment;
		this.banner = paramBannerModle;
	}

	@Override
	public void onClick(View paramView) {
		fragment.activity.hotCategoryClickAction(banner);
		fragment.activity.addUmengEventTrack(fragment.activity, "home_search", "首页检索右", "right", banner.getBanner_title());
	}
}

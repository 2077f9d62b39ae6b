/*
 * A click passes the captured banner to the home activity's hotCategoryClickAction. It then
 * records a "home_search" tracking event whose last argument is the banner title.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class HotCategoryClickListener implements View.OnClickListener {
	final NewHomeFragment fragment;
	final BannerModle banner;

	HotCategoryClickListener(NewHomeFragment fragment, BannerModle banner) {
		this.fragment = fragment;
		this.banner = banner;
	}

	@Override
	public void onClick(View view) {
		fragment.activity.hotCategoryClickAction(banner);
		// The label and position here are fixed strings, while HotCategoryItemClickListener takes
		// them as constructor arguments.
		fragment.activity.addUmengEventTrack(fragment.activity, "home_search", "首页检索右", "right", banner.getBanner_title());
	}
}

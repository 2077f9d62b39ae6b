package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class QuanYouHuiLeftHotCategoryClickListener implements View.OnClickListener {
	final QuanYouHuiFragment fragment;
	final BannerModle banner;

	QuanYouHuiLeftHotCategoryClickListener(QuanYouHuiFragment fragment,BannerModle banner) {
		this.fragment = fragment;
		this.banner = banner;
	}

	@Override 
		public void onClick(View view) {
			// Resets headLeftMenuItem to opaque white, then runs the banner's category action and tracks
			// it as the left search entry.
			fragment.headLeftMenuItem.changeBg(null, null, "#ffffffff", true);
			fragment.activity.hotCategoryClickAction(banner);
			fragment.activity.addUmengEventTrack(fragment.activity, "home_search","首页检索左","left", banner.getBanner_title());

		}
}

/*
 * Click handler bound to one banner: runs the activity's hot-category action for it, then logs a
 * Umeng home_search event with the banner title and the right-side label.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class QuanYouHuiHotCategoryClickListener implements View.OnClickListener {
	final QuanYouHuiFragment fragment;
	final BannerModle banner;

	QuanYouHuiHotCategoryClickListener(QuanYouHuiFragment fragment,BannerModle banner) {
		this.fragment = fragment;
		this.banner = banner;
	}

	@Override 
		public void onClick(View view) {
			fragment.activity.hotCategoryClickAction(banner);
			fragment.activity.addUmengEventTrack(fragment.activity, "home_search","首页检索右","right", banner.getBanner_title());

		}
}

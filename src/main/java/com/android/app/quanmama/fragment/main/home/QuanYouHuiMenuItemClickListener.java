/*
 * Generic menu-item click handler: resets its own MenuItemView to opaque white, runs the banner's
 * hot-category action, and logs a home_search event with the title and action it was built with.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.MenuItemView;

class QuanYouHuiMenuItemClickListener implements View.OnClickListener {
	final QuanYouHuiFragment fragment;
	final MenuItemView view;
	final BannerModle banner;
	final String title;
	final String action;

	QuanYouHuiMenuItemClickListener(QuanYouHuiFragment fragment,MenuItemView view,BannerModle banner,String title,String action) {
		this.fragment = fragment;
		this.view = view;
		this.banner = banner;
		this.title = title;
		this.action = action;
	}

	@Override 
		public void onClick(View view) {
			// this.view is the stored menu item, not the clicked view parameter, which shadows it.
			this.view.changeBg(null, null, "#ffffffff", true);
			fragment.activity.hotCategoryClickAction(banner);
			fragment.activity.addUmengEventTrack(fragment.activity, "home_search",title,action, banner.getBanner_title());

		}
}

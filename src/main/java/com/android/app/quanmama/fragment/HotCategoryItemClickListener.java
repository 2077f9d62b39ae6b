/*
 * Handles a tap on one hot-category menu item. It repaints that item, runs the activity's
 * hot-category action for the captured banner, and logs a "home_search" event with the label,
 * position and banner title given at construction.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.MenuItemView;

class HotCategoryItemClickListener implements View.OnClickListener {
	final NewHomeFragment fragment;
	final MenuItemView menuItem;
	final BannerModle banner;
	final String label;
	final String position;

	HotCategoryItemClickListener(NewHomeFragment fragment, MenuItemView menuItem, BannerModle banner, String label, String position) {
		this.fragment = fragment;
		this.menuItem = menuItem;
		this.banner = banner;
		this.label = label;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The item's background is set to opaque white ("#ffffffff" in ARGB) before the action
		// runs.
		menuItem.changeBg(null, null, "#ffffffff", true);
		fragment.activity.hotCategoryClickAction(banner);
		this.fragment.activity.addUmengEventTrack(this.fragment.activity, "home_search", this.label, this.position, this.banner.getBanner_title());
	}
}

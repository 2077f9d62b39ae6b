package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.MenuItemView;

/**
 * Click handler for one hot-category menu item. Label and position are passed unchanged as the
 * tracking label and position.
 */
class HotCategoryItemClickListener implements View.OnClickListener {
	final NewHomeFragment fragment;
	final MenuItemView menuItem;
	final BannerModle banner;
	final String label;
	final String position;

	HotCategoryItemClickListener(NewHomeFragment paramNewHomeFragment, MenuItemView paramMenuItemView, BannerModle paramBannerModle, String paramString1, String paramString2) {
		this.fragment = paramNewHomeFragment;
		this.menuItem = paramMenuItemView;
		this.banner = paramBannerModle;
		this.label = paramString1;
		this.position = paramString2;
	}

	@Override
	public void onClick(View paramView) {
		// Sets the item background to opaque white ARGB before running the banner action and
		// logging.
		menuItem.changeBg(null, null, "#ffffffff", true);
		fragment.activity.hotCategoryClickAction(banner);
		this.fragment.activity.addUmengEventTrack(this.fragment.activity, "home_search", this.label, this.position, this.banner.getBanner_title());
	}
}

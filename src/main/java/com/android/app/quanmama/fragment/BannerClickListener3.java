/*
 * Click listener for a banner in MallDetailNewFragment: each tap passes the stored banner to the
 * activity's hotCategoryClickAction, with no fragment arguments attached.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;

class BannerClickListener3 implements View.OnClickListener {
	final MallDetailNewFragment detailFragment;
	final BannerModle banner;

	BannerClickListener3(final MallDetailNewFragment fragment,
			final BannerModle banner) {
		this.detailFragment = fragment;
		this.banner = banner;
	}

	@Override
	public void onClick(final View view) {
		this.detailFragment.activity.hotCategoryClickAction(this.banner);
	}
}

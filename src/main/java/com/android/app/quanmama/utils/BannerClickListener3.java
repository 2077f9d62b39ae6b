/*
 * Click handler that passes the banner captured at construction to the hosting activity's
 * hotCategoryClickAction; the stored context must be a BaseActivity, or the cast throws
 * ClassCastException.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

class BannerClickListener3 implements View.OnClickListener {

	final Context context;
	final BannerModle banner;

	BannerClickListener3(Context context, BannerModle banner) {
		this.context = context;
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		((BaseActivity)context).hotCategoryClickAction(banner);
    }
}

/*
 * Click handler for the head ad of a BaseFragment. A tap logs a page_ad event under the headad
 * key, opens the banner through hotCategoryClickAction with the fragment arguments, records its
 * article id under base_head_ad_list for one day and marks it shown with InterstitialAdManager.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.InterstitialAdManager;
import com.android.app.quanmama.utils.TimedRecordUtils;

import java.util.List;

class HeadAdClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	final BaseActivity activity;
	final BannerModle banner;
	final List list;
	final View view;

	HeadAdClickListener(final BaseFragment fragment, final BaseActivity activity,
			final BannerModle banner, final List list, final View view) {
		this.fragment = fragment;
		this.activity = activity;
		this.banner = banner;
		this.list = list;
		this.view = view;
	}

	@Override
	public void onClick(final View clickedView) {
		this.activity.addUmengEventTrack(this.activity, "page_ad", "页面广告",
				"headad", this.banner.getBanner_title());
		this.activity.hotCategoryClickAction(this.banner,
				this.fragment.getArguments());
		TimedRecordUtils.saveDataForOneDay(this.activity, "base_head_ad_list",
				this.banner.getArticle_id());
		InterstitialAdManager.setLocalADShowedData(this.activity, this.banner);
		// One second later AdDelayedShowTask reads activity, list and view from this listener to
		// call showHeadAd.
		this.fragment.headAdView.postDelayed(new AdDelayedShowTask(this),
				1000L);
	}
}

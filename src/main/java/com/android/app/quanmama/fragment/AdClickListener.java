/*
 * Click handler for a side ad banner in a BaseFragment that either replays the side animation or
 * records the tap and opens the banner. On the open path it logs a page_ad event, keeps the
 * article id under cacheKey for one day, passes the banner and the fragment arguments to the
 * activity, and marks the banner as shown with InterstitialAdManager. It then posts
 * DelayedAdShowTask, which reads layout, list, index and imageView back from this listener to call
 * showSideAd.
 */
package com.android.app.quanmama.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.InterstitialAdManager;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.view.ImageNetView;

import java.util.List;

class AdClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	final int index;
	final String flag;
	final BaseActivity activity;
	final String trackKey;
	final BannerModle banner;
	final String cacheKey;
	final RelativeLayout layout;
	final List list;
	final ImageNetView imageView;
	final int position;

	/**
	 * All eleven values are stored as given and none is checked for null, so banner must be
	 * non-null whenever the open path runs.
	 */
	AdClickListener(final BaseFragment fragment, final int index, final String flag,
			final BaseActivity activity, final String trackKey, final BannerModle banner,
			final String cacheKey, final RelativeLayout layout, final List list,
			final ImageNetView imageView, final int position) {
		this.fragment = fragment;
		this.index = index;
		this.flag = flag;
		this.activity = activity;
		this.trackKey = trackKey;
		this.banner = banner;
		this.cacheKey = cacheKey;
		this.layout = layout;
		this.list = list;
		this.imageView = imageView;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		// slideEnabled needs an entry at index. When sliding is off and flag is "1", the tap only
		// replays the side animation. Otherwise the ad is tracked and opened here.
		if (!this.fragment.slideEnabled[this.index]
				&& "1".equals(this.flag)) {
			this.fragment.animateSideAd(view, this.index, this.position);
		} else {
			this.activity.addUmengEventTrack(this.activity, "page_ad", "页面广告",
					this.trackKey, this.banner.getBanner_title());
			TimedRecordUtils.saveDataForOneDay(this.activity, this.cacheKey,
					this.banner.getArticle_id());
			this.activity.hotCategoryClickAction(this.banner, this.fragment.getArguments());
			InterstitialAdManager.setLocalADShowedData(this.activity,
					this.banner);
			// The redraw runs on the view's message queue 1000 ms later, not inside this click.
			view.postDelayed(new DelayedAdShowTask(this), 1000L);
		}

	}
}

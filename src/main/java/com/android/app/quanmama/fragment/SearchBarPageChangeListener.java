package com.android.app.quanmama.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.activity.QuanSearchResultActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;

import app.executor.TaskExecutor;

import java.util.HashMap;

/**
 * Keeps the navigation bar in step with the ViewPager page and tracks each selection.
 */
class SearchBarPageChangeListener implements ViewPager.OnPageChangeListener {
	final SearchMainBarFragment barFragment;

	SearchBarPageChangeListener(final SearchMainBarFragment fragment) {
		this.barFragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int position) {
		// Tracking errors are ignored, so the bar update below still runs.
		try {
			HashMap<String, Object> trackMap = new HashMap<>();
			trackMap.put("currentpage",
					this.barFragment.arguments.getString("currentpage"));
			BannerModle barModle = this.barFragment.barAdapter
					.getmDatas().get(position);
			trackMap.put("item", barModle.getBanner_title());
			this.barFragment.activity.addDplusEventTrack(
					this.barFragment.activity, "头部导航", trackMap);
			// The isFinishing check keeps the track dialog off a closing activity.
			if (Constdata.QMM_SHOW_TRACK
					&& !this.barFragment.activity.isFinishing()) {
				String trackText = JsonUtil.mapObjectToJSonStr(trackMap, ",\n");
				DialogUtils.showDialog(DialogUtils
						.createSureDialog(this.barFragment.activity, trackText,
								"取消", "请点取消", new EmptyClickListener(this)));
			}
		} catch (Exception e) {
		}

		if (this.barFragment.activity instanceof QuanSearchResultActivity) {
			this.barFragment.hideShareButton();
			QuanSearchResultActivity resultActivity = (QuanSearchResultActivity) this.barFragment.activity;
			resultActivity.setSelectPositon(position);
		}

		// Keeps the selected tab two slots from the start, e.g. position 5 brings tab 3 to the
		// start. Tabs 0 to 2 leave the bar at 0.
		if (position > 2) {
			this.barFragment.layoutManager
					.scrollToPositionWithOffset(position - 2, 0);
		} else {
			this.barFragment.layoutManager.scrollToPosition(0);
		}

		// Runs while selectedIndex still holds the previous page.
		this.barFragment.deselectCurrentBar();
		this.barFragment.selectedIndex = position;
		this.barFragment.barAdapter.selectedPosition = this.barFragment.selectedIndex;
		// A set isLoaded skips one pass and is cleared. If viewGroup has no view for the index
		// yet, loadRunnable runs through TaskExecutor.
		if (!this.barFragment.isLoaded) {
			View selectedView = this.barFragment.barAdapter.viewGroup
					.get(this.barFragment.selectedIndex);
			if (selectedView != null) {
				selectedView.setSelected(true);
			} else {
				TaskExecutor.execute(this.barFragment.loadRunnable);
			}
		} else {
			this.barFragment.isLoaded = false;
		}

	}
}

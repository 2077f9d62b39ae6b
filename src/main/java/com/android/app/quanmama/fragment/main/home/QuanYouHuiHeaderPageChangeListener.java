/*
 * On each page switch, points the header pager's scroll tracking at the selected child fragment,
 * then tracks an event with the page's banner title and current page. When QMM_SHOW_TRACK is on,
 * it also shows the tracked map in a dialog. The fragments and titles lists must be index-aligned
 * with the pager.
 */
package com.android.app.quanmama.fragment.main.home;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.wedget.headerviewpager.HeaderViewPager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

class QuanYouHuiHeaderPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final QuanYouHuiFragment fragment;
	final List fragments;
	final LinkedList titles;

	QuanYouHuiHeaderPageChangeListener(QuanYouHuiFragment fragment,List fragments,LinkedList titles) {
		this.fragment = fragment;
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override 
		public void onPageSelected(int position) {

			// Each fragment in the list must implement HeaderScrollListener, or this cast throws
			// before the try block.
			fragment.headerPager.setCurrentScrollableContainer((HeaderViewPager.HeaderScrollListener) fragments.get(position));

			// Any exception from here on, such as a null bundleArgs or a non-BannerModle title, is
			// swallowed so paging carries on.
			try {
				HashMap map = new HashMap();
				Bundle data = fragment.bundleArgs;
				HashMap<String,String> params = (HashMap<String, String>) data.getSerializable("url_params");

				// currentpage from url_params wins; if it is absent or empty, the bundle's own
				// currentpage string is used.
				if (params != null && !StringUtils.isEmpty(params.get("currentpage"))) {
					map.put("currentpage", params.get("currentpage"));
				} else {
					map.put("currentpage", data.getString("currentpage"));
				}
				map.put("item", ((BannerModle)titles.get(position)).getBanner_title());
				fragment.activity.addDplusEventTrack(fragment.activity, "头部导航", map);

				if (Constdata.QMM_SHOW_TRACK) {
					if (!fragment.activity.isFinishing()) {
						DialogUtils.showDialog(DialogUtils.createSureDialog(fragment.activity, JsonUtil.mapObjectToJSonStr(map, ",\n"), "取消", "请点取消", new FuliAllEmptyClickListener(this)));
					}
				}
			} catch (Exception e) {}

		}
}

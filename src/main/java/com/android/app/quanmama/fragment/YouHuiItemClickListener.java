/*
 * Opens a tapped deal from MallDetailNewFragment as a detail banner that carries the item's
 * article id and title, passed to hotCategoryClickAction with the fragment arguments.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.JsonUtil;

import java.util.HashMap;

class YouHuiItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<YouHuiListModle> {
	final MallDetailNewFragment detailFragment;

	YouHuiItemClickListener(final MallDetailNewFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void onItemClick(final View view, final int position, final YouHuiListModle item) {
		BannerModle banner = new BannerModle();
		// The raw click_track is set first so the banner still has it if the JSON parse or rewrite
		// below throws.
		banner.setClick_track(item.getClick_track());
		String clickTrack = item.getClick_track();

		try {
			HashMap<String, Object> trackMap = JsonUtil.jsonObjectToMapObject(clickTrack);
			// The mall name and a current-page label are added to the parsed map, which is then
			// turned back into JSON for the banner's click_track.
			trackMap.put("商家名", item.getArticle_mall());
			trackMap.put("currentpage", "商家详情");
			clickTrack = JsonUtil.mapToJSonStr(trackMap);
			banner.setClick_track(clickTrack);
		} catch (Exception e) {
		}

		banner.setSub_type("detail");
		banner.setSub_value(item.getArticle_id());
		banner.setBanner_title(item.getArticle_title());
		this.detailFragment.activity.hotCategoryClickAction(banner,
				this.detailFragment.arguments);
	}
}

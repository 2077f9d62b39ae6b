/*
 * Turns a tap on a hot mall item into a banner click. The mall is parsed from JSON text held in
 * the item's tv_category_info view rather than taken from the item argument. A hot_malls event is
 * then logged, tracking page data goes into a new bundle, and the banner, tagged with the tapped
 * position, is opened by hotCategoryClickAction.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.utils.JsonUtil;

import org.json.JSONObject;

class HotMallClickListener implements BaseRecyclerAdapter.OnItemClickListener<SearchMallModle> {
    final BaseHomeHeadListNewFragment homeFragment;

    HotMallClickListener(BaseHomeHeadListNewFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, SearchMallModle item) {
        // A missing view, text that is not valid JSON or a failed mapping is caught and printed,
        // and nothing is opened.
        try {
            String infoText = ((TextView) view.findViewById(R.id.tv_category_info)).getText().toString();
            JSONObject infoJson = new JSONObject(infoText);
            SearchMallModle mall = JsonUtil.jsonObjectToBean(infoJson, SearchMallModle.class);
            if (mall != null) {
                this.homeFragment.activity.addUmengEventTrack(this.homeFragment.activity, "hot_malls", "热门商家", "position", mall.getName());
                Bundle trackBundle = new Bundle();
                this.homeFragment.activity.setTrackPageName(this.homeFragment.arguments, trackBundle);
                BannerModle banner = mall.toBannerModle();
                banner.setBanner_position(position);
                this.homeFragment.activity.hotCategoryClickAction(banner, trackBundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Handles a tap on a hot-category item. It rebuilds the banner from JSON text held in the item's
 * category-info TextView instead of using the passed model. It hides and records the badge for
 * flag-"4" banners, logs an analytics event, and forwards the banner with its position to the
 * activity's category-click routine.
 */
package com.android.app.quanmama.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.utils.BannerFlagUtils;
import com.android.app.quanmama.utils.JsonUtil;

import org.json.JSONObject;

class HotCategoryItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final NewHomeAdapter adapter;

    HotCategoryItemClickListener(NewHomeAdapter aAdapter) {
        adapter = aAdapter;
    }

    @Override
    public void onItemClick(View view, int position, BannerModle modle) {
        TextView tv = view.findViewById(R.id.tv_category_info);
        final View flagView = view.findViewById(R.id.v_flag);
        // An item without the info view ignores the tap.
        if (tv != null) {
            try {
                // Text that is not a JSON object throws and the tap is dropped. The stack trace is
                // printed only when QMM_DEBUG is set.
                JSONObject jo = new JSONObject(tv.getText().toString());
                BannerModle bannerModle = JsonUtil.jsonObjectToBean(jo, BannerModle.class);
                if (bannerModle != null) {
                    // A flag-"4" banner has its badge view hidden at once and is marked as shown,
                    // stored under its title through BannerFlagUtils.
                    if ("4".equals(bannerModle.getBanner_flag()) && flagView != null) {
                        flagView.setVisibility(View.GONE);
                        BannerFlagUtils.saveBannerFlagShowedFlag(adapter.activity, bannerModle.getBanner_title());
                    }
                    adapter.activity.addUmengEventTrack(adapter.activity, "home_hot_category", "热门分类", "type", bannerModle.getBanner_title());
                    Bundle bundle = new Bundle();
                    adapter.activity.setTrackPageName(adapter.bundle, bundle);
                    // The adapter position is written onto the banner before it is forwarded, so
                    // the click routine receives the index.
                    bannerModle.setBanner_position(position);
                    adapter.activity.hotCategoryClickAction(bannerModle, bundle);
                }
            } catch (Exception e) {
                if (Constdata.QMM_DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}

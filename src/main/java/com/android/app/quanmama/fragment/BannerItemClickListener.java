/*
 * Handles taps on banner items in a recycler list. It rebuilds the banner from JSON text held in
 * the item's tv_category_info view and hides the flag marker for banners flagged "4". It then
 * records an analytics event whose labels depend on the fragment's headerReady state, and routes
 * the parsed banner to hotCategoryClickAction with a tracking Bundle.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.utils.BannerFlagUtils;
import com.android.app.quanmama.utils.JsonUtil;

import org.json.JSONObject;

class BannerItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {

    final BaseSearchHeadListFragment fragment;

    BannerItemClickListener(BaseSearchHeadListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(View itemView, int position, BannerModle baseModle) {
        // The BannerModle argument is not used; the JSON text in this view is the source, so the
        // adapter has to write it there when binding.
        TextView param = (TextView) itemView.findViewById(R.id.tv_category_info);
        View vFlag = itemView.findViewById(R.id.v_flag);
        // Item layouts without this view ignore the tap.
        if (null != param) {
            try {
                JSONObject json = new JSONObject(param.getText()
                        .toString());
                BannerModle mallto = JsonUtil.jsonObjectToBean(json,
                        BannerModle.class);
                if (mallto != null) {
                    // Flag value "4" hides the item's marker view and records the banner title
                    // through saveBannerFlagShowedFlag; other flag values leave the marker alone.
                    if ("4".equals(mallto.getBanner_flag()) && vFlag != null) {
                        vFlag.setVisibility(View.GONE);
                        BannerFlagUtils.saveBannerFlagShowedFlag(fragment.activity, mallto.getBanner_title());
                    }
                    // headerReady only selects which event id and labels are recorded; the else
                    // branch also stores the tapped list position on the banner before navigating.
                    if (fragment.headerReady) {
                        fragment.activity.addUmengEventTrack(fragment.activity, "home_hot_category", "热门分类", "type", mallto.getBanner_title());
                        Bundle bundle = new Bundle();
                        fragment.activity.setTrackPageName(fragment.arguments,bundle);
                        fragment.activity.hotCategoryClickAction(mallto, bundle);
                    } else {
                        fragment.activity.addUmengEventTrack(fragment.activity, "malls", "商家大全_推荐", "shop", mallto.getBanner_title());
                        Bundle bundle = new Bundle();
                        fragment.activity.setTrackPageName(fragment.arguments,bundle);
                        mallto.setBanner_position(position);
                        fragment.activity.hotCategoryClickAction(mallto,bundle);
                    }
                }
            } catch (Exception e) {
                // Invalid JSON or a failed bean conversion ends here and the tap is dropped; the
                // trace is printed only when QMM_DEBUG is set.
                if (Constdata.QMM_DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}

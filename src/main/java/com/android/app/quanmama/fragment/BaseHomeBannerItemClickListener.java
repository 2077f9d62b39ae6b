/*
 * Handles taps on banner items in a BaseHomeHeadListFragment list by rebuilding the banner from
 * JSON text in the item's tv_category_info view and hiding the "4" flag marker as needed. When the
 * fragment arguments pass checkTaokaStyle for "cellType", refreshSingleBanner gets the first
 * chance at the click; navigation follows only when it returns false, and the Bundle then also
 * carries is_dynamic. Otherwise an analytics event is recorded, the list position is set on the
 * banner, and it is routed to hotCategoryClickAction.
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

class BaseHomeBannerItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {

    final BaseHomeHeadListFragment fragment;

    BaseHomeBannerItemClickListener(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position, BannerModle baseModle) {
        // The adapter's BannerModle argument is ignored; the item view's JSON text is what gets
        // parsed, so binding must fill it.
        TextView param = (TextView) itemView.findViewById(R.id.tv_category_info);
        View vFlag = itemView.findViewById(R.id.v_flag);
        if (null != param) {
            try {
                JSONObject json = new JSONObject(param.getText()
                        .toString());
                BannerModle mallto = JsonUtil.jsonObjectToBean(json,
                        BannerModle.class);
                if (mallto != null) {
                    // Only flag "4" hides the marker and saves the title as shown.
                    if ("4".equals(mallto.getBanner_flag()) && vFlag != null) {
                        vFlag.setVisibility(View.GONE);
                        BannerFlagUtils.saveBannerFlagShowedFlag(fragment.activity, mallto.getBanner_title());
                    }
                    // In this branch no analytics event is recorded and the banner's position is
                    // not set.
                    if (fragment.checkTaokaStyle(fragment.arguments, "cellType")) {
                        // the fragment may handle the click itself
                        if(!BaseHomeHeadListFragment.refreshSingleBanner(fragment, mallto)) {
                            Bundle bundle = new Bundle();
                            // is_dynamic carries the fragment's isDynamic state to the opened page
                            // together with the tracking page name.
                            bundle.putBoolean("is_dynamic",fragment.isDynamic);
                            fragment.activity.setTrackPageName(fragment.arguments,bundle);
                            fragment.activity.hotCategoryClickAction(mallto, bundle);
                        }
                    } else {
                        fragment.activity.addUmengEventTrack(fragment.activity, "malls", "商家大全_推荐", "shop", mallto.getBanner_title());
                        Bundle bundle = new Bundle();
                        fragment.activity.setTrackPageName(fragment.arguments,bundle);
                        mallto.setBanner_position(position);
                        fragment.activity.hotCategoryClickAction(mallto,bundle);
                    }
                }
            } catch (Exception e) {
                // Parse or conversion failures drop the tap silently unless QMM_DEBUG is set.
                if (Constdata.QMM_DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

}

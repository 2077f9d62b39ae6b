/*
 * Handles taps on hot-mall list items. It parses a SearchMallModle from JSON text in the item's
 * tv_category_info view, records an analytics event with the mall name, converts the mall to a
 * BannerModle tagged with the tapped position, and navigates through hotCategoryClickAction with a
 * tracking Bundle.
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

class HotMallItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<SearchMallModle> {

    final BaseSearchHeadListFragment fragment;

    HotMallItemClickListener(BaseSearchHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position, SearchMallModle baseModle) {
        // Everything runs inside one try: a missing text view, invalid JSON or a failed conversion
        // all reach the catch, which prints the trace every time and drops the tap.
        try {
            TextView param = (TextView) itemView.findViewById(R.id.tv_category_info);
            JSONObject json = new JSONObject(param.getText()
                    .toString());
            SearchMallModle mallto = JsonUtil.jsonObjectToBean(json,
                    SearchMallModle.class);
            if (mallto != null) {
                fragment.activity.addUmengEventTrack(fragment.activity, "hot_malls", "热门商家", "position", mallto.getName());
                Bundle bundle = new Bundle();
                fragment.activity.setTrackPageName(fragment.arguments, bundle);
                // The conversion lets a mall use the banner navigation path; the position is set
                // on the converted object, not on mallto.
                BannerModle bm = mallto.toBannerModle();
                bm.setBanner_position(position);
                fragment.activity.hotCategoryClickAction(bm, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

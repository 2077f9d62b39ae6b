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

class MallsGridItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<SearchMallModle> {
    final BaseHomeHeadListFragment fragment;

    MallsGridItemClickListener(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, SearchMallModle item) {
        try {
            // The model is rebuilt from JSON text held in the item view's tv_category_info field;
            // the item argument is not used.
            String value = ((TextView) view.findViewById(R.id.tv_category_info)).getText()
                    .toString();
            SearchMallModle model = JsonUtil.jsonObjectToBean(
                    new JSONObject(value),
                    SearchMallModle.class);
            // A null parse result skips both tracking and navigation.
            if (model != null) {
                fragment.activity.addUmengEventTrack(fragment.activity,
                        "hot_malls",
                        "\u70ed\u95e8\u5546\u5bb6", "position", model.getName());
                Bundle bundle = new Bundle();
                fragment.activity.setTrackPageName(fragment.arguments, bundle);
                BannerModle banner = model.toBannerModle();
                // The adapter position is copied onto the banner before it is opened.
                banner.setBanner_position(position);
                fragment.activity.hotCategoryClickAction(banner, bundle);
            }
        } catch (Exception e) {
            // Any failure, such as a missing view or invalid JSON, is printed and the click is
            // dropped.
            e.printStackTrace();
        }

    }
}

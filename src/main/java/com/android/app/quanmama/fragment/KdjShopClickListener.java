/*
 * Item-click handler for the shop list. It records a tracking event tagged with the shop's name,
 * then opens the fragment's list for that shop using its name, site and ename.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.SearchMallModle;

class KdjShopClickListener implements BaseRecyclerAdapter.OnItemClickListener<SearchMallModle> {
    private final KdjFragment fragment;

    KdjShopClickListener(KdjFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position, SearchMallModle data) {
        BaseActivity activity = fragment.activity;
        // data must be non-null, because its name is read both for the event and for navigation.
        activity.addUmengEventTrack(activity, "kdj_shops", "肯德基商家", "shop", data.getName());
        fragment.skipToList(data.getName(), data.getSite(), data.getEname());
    }
}

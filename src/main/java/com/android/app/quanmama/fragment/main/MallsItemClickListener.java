/*
 * Opens the page for a tapped mall row. Malls whose isKfc value is "1" go to the KFC-style list
 * with name, English name and site. All others go to the store detail page with name and site.
 */
package com.android.app.quanmama.fragment.main;

import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.bean.SearchMallModle;

/**
 * 商城列表的监听
 * Item click listener for the mall rows in the list view.
 */
class MallsItemClickListener implements AdapterView.OnItemClickListener {
    final MallsFragment owner;

    MallsItemClickListener(MallsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row position is one ahead of the malls index, so position 1 reads malls.get(0).
        SearchMallModle mall = owner.malls.get(position - 1);
        //如果是肯德基的话
        if ("1".equals(mall.getIsKfc())) {
            owner.activity.skipToKdjList(mall.getName(), mall.getEname(), mall.getSite(), null);
        } else {
            owner.activity.skipToStoreDetailPage(mall.getName(), mall.getSite(), null);
        }
    }
}

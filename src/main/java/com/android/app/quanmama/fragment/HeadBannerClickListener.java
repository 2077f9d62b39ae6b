/*
 * Opens the tapped banner of a BaseHomeHeadListFragment's head list through the host activity,
 * along with tracking data.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

import java.util.List;

class HeadBannerClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final List bannerList;
    final BaseHomeHeadListFragment fragment;

    HeadBannerClickListener(BaseHomeHeadListFragment baseHomeHeadListFragment, List list) {
        this.fragment = baseHomeHeadListFragment;
        this.bannerList = list;
    }

    @Override
    public void onItemClick(View view, int position, BannerModle model) {
        // Taps are ignored while the fragment has no activity.
        if (this.fragment.activity != null) {
            Bundle bd = new Bundle();
            // The bundle is filled with the page name from the fragment's arguments before the
            // click action runs.
            this.fragment.activity.setTrackPageName(this.fragment.arguments, bd);
            // The banner is taken from the list captured at construction by position, not from the
            // model argument.
            this.fragment.activity.hotCategoryClickAction((BannerModle) this.bannerList.get(position), bd);
        }
    }
}

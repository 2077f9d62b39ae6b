/*
 * Taps on a tab move the pager to that page and mark the tapped view selected.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class BarBannerItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final BarActivity activity;

    BarBannerItemClickListener(BarActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int position, BannerModle banner) {
        // Setting loaded tells the page-change listener that this tap already marked its view, so
        // it skips selection once; tapping the current page leaves loaded alone because no page
        // change follows.
        if (activity.viewPager.getCurrentItem() != position) {
            activity.loaded = true;
        }
        activity.viewPager.setCurrentItem(position);
        view.setSelected(true);
    }
}

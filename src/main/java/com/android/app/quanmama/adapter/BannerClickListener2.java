/*
 * Turns a banner click into the activity's category click action. It first fills a new Bundle
 * through setTrackPageName with the adapter's bundle, then stamps the clicked position on the
 * banner.
 */
package com.android.app.quanmama.adapter;

import android.os.Bundle;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.wedget.gallery.views.BannerViewPager;

import java.util.List;

class BannerClickListener2 implements BannerViewPager.OnBannerClickListener {
    final NewHomeAdapter adapter;
    final List list;

    BannerClickListener2(NewHomeAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onBannerClick(int position) {
        Bundle bundle = new Bundle();
        adapter.activity.setTrackPageName(adapter.bundle, bundle);
        // The list is raw, so the element is cast, and a position outside the list throws.
        BannerModle banner = ((BannerModle) list.get(position));
        banner.setBanner_position(position);
        adapter.activity.hotCategoryClickAction(banner, bundle);
    }
}

package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.TimedRecordUtils;

import java.util.List;

class HeadAdClickListener implements View.OnClickListener {
    final FuliAllFragment fragment;
    final BannerModle banner;
    final List banners;
    HeadAdClickListener(FuliAllFragment fragment, BannerModle banner, List banners) {
        this.fragment = fragment;
        this.banner = banner;
        this.banners = banners;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.hotCategoryClickAction(banner, fragment.arguments);
        // The clicked ad's id is stored for one day under left_head_ad_list.
        TimedRecordUtils.saveDataForOneDay(fragment.activity,
                "left_head_ad_list", banner.getArticle_id());
        // Advances to the next ad and wraps to 0, so with 3 ads the index goes 0, 1, 2, 0. The
        // list is reapplied one second later.
        fragment.leftAdIndex++;
        if (fragment.leftAdIndex >= banners.size()) {
            fragment.leftAdIndex = 0;
        }
        fragment.msgItemView.postDelayed(new PostDelayRunnable(this), 1000L);
    }
}

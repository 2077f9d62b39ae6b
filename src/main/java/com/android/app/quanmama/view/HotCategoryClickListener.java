/*
 * Handles a tap on a hot-category banner by handing the banner to the hosting BaseActivity. Before
 * that, it passes setTrackPageName the TimeToBuyView's bundle and a new empty bundle for page
 * tracking. It does nothing when the view's context is not a BaseActivity.
 */
package com.android.app.quanmama.view;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

class HotCategoryClickListener implements View.OnClickListener {
    final BannerModle banner;

    final TimeToBuyView view;

    HotCategoryClickListener(TimeToBuyView view, BannerModle banner) {
        this.view = view;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (view.context instanceof BaseActivity) {
            Bundle trackerPage = new Bundle();
            ((BaseActivity) view.context).setTrackPageName(view.bundle, trackerPage);
            ((BaseActivity) view.context).hotCategoryClickAction(banner, trackerPage);
        }
    }
}

/*
 * Forwards a click on a mall category item to the hosting BaseActivity's hotCategoryClickAction,
 * passing the banner captured at construction; if the adapter's context is not a BaseActivity, the
 * click does nothing.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

class MallCategoryClickListener implements View.OnClickListener {
    final MallCategoryAdapter adapter;
    final BannerModle banner;

    MallCategoryClickListener(MallCategoryAdapter adapter, BannerModle banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).hotCategoryClickAction(banner);
        }
    }
}

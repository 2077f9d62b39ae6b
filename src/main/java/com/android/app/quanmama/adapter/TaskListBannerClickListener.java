/*
 * Opens a tapped task list banner by passing it to hotCategoryClickAction on the adapter's
 * context, which is cast to BaseActivity, so that context must be a BaseActivity.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;

class TaskListBannerClickListener implements View.OnClickListener {
    final TaskListAdapter adapter;
    final BannerModle banner;

    TaskListBannerClickListener(TaskListAdapter adapter, BannerModle banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity) (this.adapter.context)).hotCategoryClickAction(banner);
    }
}

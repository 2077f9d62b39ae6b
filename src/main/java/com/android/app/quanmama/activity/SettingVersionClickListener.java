/*
 * Version click handler that only shows a fixed up-to-date toast through the CheckUpdateListener's
 * activity; no update check is made here.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class SettingVersionClickListener implements View.OnClickListener {
    final SettingActivity.CheckUpdateListener holder;

    SettingVersionClickListener(SettingActivity.CheckUpdateListener checkUpdateListener) {
        this.holder = checkUpdateListener;
    }

    @Override
    public void onClick(View view) {
        this.holder.activity.showShortToast("当前为最新版，敬请期待。");
    }
}

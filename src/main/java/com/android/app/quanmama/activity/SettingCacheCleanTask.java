/*
 * Runnable that calls CommonUtils.cleanCache for a SettingActivity, so the cleanup runs on
 * whatever thread executes it.
 */
package com.android.app.quanmama.activity;

import com.android.app.quanmama.utils.CommonUtils;

/**
 * 清理缓存的 Runnable
 */
class SettingCacheCleanTask implements Runnable {
    final SettingActivity activity;

    SettingCacheCleanTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonUtils.cleanCache(this.activity);
    }
}

/*
 * Runnable that, when run, passes the activity, container and items held by a HeadAdClickListener
 * to BaseActivity.callShowHeadAd.
 */
package com.android.app.quanmama.activity;

class BaseActivityCallbackTask implements Runnable {
    final HeadAdClickListener task;

    BaseActivityCallbackTask(HeadAdClickListener headAdClickListener) {
        this.task = headAdClickListener;
    }

    @Override
    public void run() {
        BaseActivity.callShowHeadAd(this.task.activity, this.task.container, this.task.items);
    }
}

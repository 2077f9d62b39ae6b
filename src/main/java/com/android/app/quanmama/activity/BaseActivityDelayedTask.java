package com.android.app.quanmama.activity;

class BaseActivityDelayedTask implements Runnable {
    final BaseActivity activity;

    BaseActivityDelayedTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * Defers postStartupTask until this runnable is run.
     */
    @Override
    public void run() {
        BaseActivity.postStartupTask(this.activity);
    }
}

package com.android.app.quanmama.activity;

class BaseActivityDelayedTask implements Runnable {
    final BaseActivity activity;

    BaseActivityDelayedTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * Defers the clipboard check until this runnable is run.
     */
    @Override
    public void run() {
        BaseActivity.callCheckClipboardCopy(this.activity);
    }
}

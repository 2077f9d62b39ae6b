/*
 * Opens AppUseDataTipActivity from the activity held by the UsageAccessClickListener that posted
 * it.
 */
package com.android.app.quanmama.activity;

class OpenUsageTipRunnable implements Runnable {
    final UsageAccessClickListener host;

    OpenUsageTipRunnable(UsageAccessClickListener listener) {
        this.host = listener;
    }

    @Override
    public void run() {
        host.activity.openActivity(AppUseDataTipActivity.class);
    }
}

package com.android.app.quanmama.activity;

import android.os.Bundle;

class OpenWebPageRunnable implements Runnable {
    final BaseActivity activity;
    final Bundle bundle;

    OpenWebPageRunnable(BaseActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        activity.openActivity(WebActivity.class, bundle, 0);
    }
}

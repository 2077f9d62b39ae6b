package com.android.app.quanmama.activity;

import android.os.Bundle;

class SkipToOtherAppClickListener implements Runnable {
    final BaseActivity activity;
    final Bundle bundle;

    SkipToOtherAppClickListener(BaseActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        activity.openActivity(WebActivity.class, bundle, 0);
    }
}

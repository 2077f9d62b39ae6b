package com.android.app.quanmama.activity;

import android.os.Bundle;

import com.kepler.jd.Listener.OpenAppAction;

/**
 * 开普勒打开页面的返回接口回调
 *
 */
class JdOpenAppAction implements OpenAppAction {
    final BaseActivity activity;
    final Bundle bundle;

    JdOpenAppAction(BaseActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onStatus(int status, String url) {
        activity.messageHandler.post(new JdUrlRedirectRunnable(this, status, url));
    }
}

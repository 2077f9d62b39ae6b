package com.android.app.quanmama.activity;

import com.umeng.message.api.UPushSettingCallback;

class MainPushDisableCallback implements UPushSettingCallback {
    final MainActivity activity;

    MainPushDisableCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onFailure(String s, String s1) {
    }

    /**
     * Logs a push-setting "close" event only when disabling push succeeds; failures are ignored.
     */
    public void onSuccess() {
        activity.addUmengEventTrack(activity, "push_setting", "\u63A8\u9001\u5F00\u5173", "close", "\u63A8\u9001\u5173\u95ED");
    }
}

package com.android.app.quanmama.activity;

import com.umeng.message.api.UPushSettingCallback;

/**
 * Logs a push-setting "open" event only when enabling push succeeds; failures are ignored.
 */
class MainPushEnableCallback implements UPushSettingCallback {
    final MainActivity activity;

    MainPushEnableCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onFailure(String s, String s1) {
    }

    public void onSuccess() {
        activity.addUmengEventTrack(activity, "push_setting", "\u63A8\u9001\u5F00\u5173", "open", "\u63A8\u9001\u6253\u5F00");
    }
}

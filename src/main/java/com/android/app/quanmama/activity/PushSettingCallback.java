/*
 * A push-setting callback for the settings activity; its success and failure methods are both
 * empty, so any result is ignored.
 */
package com.android.app.quanmama.activity;

import com.umeng.message.api.UPushSettingCallback;

class PushSettingCallback implements UPushSettingCallback {
    final SettingPushActivity activity;

    PushSettingCallback(SettingPushActivity owner) {
        this.activity = owner;
    }
    public void onSuccess() {
    }

    public void onFailure(String code, String errMsg) {
    }
}

/*
 * A push-setting callback for the settings activity; onSuccess and onFailure are both empty, so
 * any result is ignored.
 */
package com.android.app.quanmama.activity;

import com.umeng.message.api.UPushSettingCallback;

class SettingPushCallback implements UPushSettingCallback {
    final SettingPushActivity activity;

    SettingPushCallback(SettingPushActivity owner) {
        this.activity = owner;
    }
    public void onSuccess() {
    }

    public void onFailure(String code, String errMsg) {
    }
}

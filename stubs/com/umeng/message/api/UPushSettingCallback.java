// Stand-in for Umeng push (the only served version, 6.0.1, lacks the API the app calls): the outcome of switching push on or off.
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String code, String message);
}

// Stand-in for Umeng push (the only served version, 6.0.1, lacks the API the app calls): keeps the push switch, quiet hours and tags locally; no push server is reached, so no registration id is issued.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.tag.TagManager;

public class PushAgent {
    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void onAppStart() {
    }

    public void enable(UPushSettingCallback callback) {
        prefs.edit().putBoolean("enabled", true).apply();
        callback.onSuccess();
    }

    public void disable(UPushSettingCallback callback) {
        prefs.edit().putBoolean("enabled", false).apply();
        callback.onSuccess();
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        prefs.edit().putString("no_disturb", startHour + ":" + startMinute + "-" + endHour + ":" + endMinute).apply();
    }

    public String getRegistrationId() {
        return "";
    }

    public TagManager getTagManager() {
        return new TagManager(prefs);
    }
}

// Stand-in for Umeng push (the only served version, 6.0.1, lacks the API the app calls): reads the message JSON the tapped notification's intent carries (extra "body") into a UMessage and hands it to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {
    public abstract void onMessage(UMessage msg);

    public void onCreate(Activity activity, Intent intent) {
        onNewIntent(intent);
    }

    public void onNewIntent(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        JSONObject raw;
        try {
            raw = new JSONObject(body == null ? "{}" : body);
        } catch (JSONException e) {
            raw = new JSONObject();
        }
        onMessage(new UMessage(raw));
    }
}

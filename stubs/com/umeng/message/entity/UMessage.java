// Stand-in for Umeng push (the only served version, 6.0.1, lacks the API the app calls): one push message and its raw JSON payload.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}

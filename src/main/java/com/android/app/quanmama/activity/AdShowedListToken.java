/*
 * Gson type token that captures LinkedList<ADShowedModle>, so a JSON list can be deserialized with
 * its element type kept.
 */
package com.android.app.quanmama.activity;

import com.android.app.quanmama.bean.ADShowedModle;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class AdShowedListToken extends TypeToken<LinkedList<ADShowedModle>> {
    final WelcomeAdCleanRunnable owner;

    AdShowedListToken(WelcomeAdCleanRunnable owner) {
        this.owner = owner;
    }
}

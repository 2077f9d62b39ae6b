// Stand-in for Umeng push (the only served version, 6.0.1, lacks the API the app calls): keeps the device's push tags locally.
package com.umeng.message.tag;

import android.content.SharedPreferences;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TagManager {
    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    private final SharedPreferences prefs;

    public TagManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void addTags(TCallBack callback, String... tags) {
        change(callback, true, tags);
    }

    public void deleteTags(TCallBack callback, String... tags) {
        change(callback, false, tags);
    }

    private void change(TCallBack callback, boolean add, String... tags) {
        Set<String> set = new HashSet<>(prefs.getStringSet("tags", new HashSet<String>()));
        if (add) set.addAll(Arrays.asList(tags)); else set.removeAll(Arrays.asList(tags));
        prefs.edit().putStringSet("tags", set).apply();
        callback.onMessage(true, new ITagManager.Result());
    }
}

package com.android.app.quanmama.bridge;

import com.android.app.quanmama.bean.YouHuiListModle;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class YouHuiListTypeToken extends TypeToken<LinkedList<YouHuiListModle>> {
    final AppListFilterRunnable owner;

    YouHuiListTypeToken(AppListFilterRunnable appListFilterRunnable) {
        super();
        this.owner = appListFilterRunnable;
    }
}

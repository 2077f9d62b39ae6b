package com.android.app.quanmama.bridge;

import com.android.app.quanmama.bean.AppUseDataModle;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class AppUseDataTypeToken extends TypeToken<LinkedList<AppUseDataModle>> {
    final AppUseTimeRunnable owner;

    AppUseDataTypeToken(AppUseTimeRunnable appUseTimeRunnable) {
        super();
        this.owner = appUseTimeRunnable;
    }
}

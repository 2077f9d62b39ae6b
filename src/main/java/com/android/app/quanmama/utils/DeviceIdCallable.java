/*
 * Returns the channel code read from the APK comment, falling back to the zip-entry lookup when
 * that is empty; the fallback result is returned unchecked.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.Callable;

final class DeviceIdCallable implements Callable<String> {

    final Context context;
    DeviceIdCallable(Context context) {
        this.context = context;
    }
    @Override
    public String call() throws Exception {
        String code = ChannelUtil.getChannelFromApkComment(context);
        if(!TextUtils.isEmpty(code)) {
            return code;
        }
        code = ChannelUtil.getChannelFromZipEntry(context);
        return code;
    }
}

// Stand-in for Alibaba Baichuan (not served by any registry): no Taobao account service here, so sign-in completes with a local account made from the platform and the device.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Build;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private String userId;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return userId != null;
    }

    public void showLogin(AlibcLoginCallback callback) {
        userId = "taobao_" + Integer.toHexString(Build.FINGERPRINT.hashCode());
        callback.onSuccess(0, userId, userId);
    }

    public void logout(AlibcLoginCallback callback) {
        userId = null;
        callback.onSuccess(0, "", "");
    }
}

/*
 * Callback for the login screen that BaseLoginCallback.onFailure opens again. Success calls
 * showTbWebView; failure toasts the SDK message and sets the activity's isTBAuthorize flag.
 */
package com.android.app.quanmama.activity;

class TbLoginRetryCallback implements com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback {
    final BaseLoginCallback callback;

    TbLoginRetryCallback(BaseLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String msg) {
        this.callback.activity.showShortToast(msg);
        this.callback.activity.isTBAuthorize = true;
    }

    @Override
    public void onSuccess(int i, String str, String str2) {
        this.callback.activity.showTbWebView();
    }
}

/*
 * Forwards the outcome of an Alibc login to the activity held by the given BaseLoginCallback.
 * Failure shows the message as a short toast and sets isTBAuthorize to true; success calls
 * showTbWebView.
 */
package com.android.app.quanmama.activity;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

class AlibcLoginListener implements AlibcLoginCallback {
    final BaseLoginCallback loginListener;

    AlibcLoginListener(BaseLoginCallback baseLoginCallback) {
        this.loginListener = baseLoginCallback;
    }

    @Override
    public void onFailure(int code, String msg) {
        this.loginListener.activity.showShortToast(msg);
        this.loginListener.activity.isTBAuthorize = true;
    }

    @Override
    public void onSuccess(int result, String msg, String data) {
        this.loginListener.activity.showTbWebView();
    }
}

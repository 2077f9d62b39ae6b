/*
 * Handles the result of an Alibaba Baichuan login attempt for a BaseActivity. On both success and
 * failure it checks the SDK's own login state. If a session exists it calls showTbWebView.
 * Otherwise it shows the login screen again, using TbLoginRetryCallback after a failure and
 * AlibcLoginListener after a success.
 */
package com.android.app.quanmama.activity;

class BaseLoginCallback implements com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback {
    final com.android.app.quanmama.activity.BaseActivity activity;

    BaseLoginCallback(com.android.app.quanmama.activity.BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onFailure(int code, String msg) {
        // The code and message are ignored, so a reported failure with a live session still
        // proceeds to the web view.
        if (!com.alibaba.baichuan.trade.biz.login.AlibcLogin.getInstance().isLogin()) {
            com.android.app.quanmama.utils.LogUtils.e("qmm_1", "showLogin");
            com.alibaba.baichuan.trade.biz.login.AlibcLogin.getInstance().showLogin(new TbLoginRetryCallback(this));
            return;
        }
        this.activity.showTbWebView();
    }

    @Override
    public void onSuccess(int result, String msg, String data) {
        if (!com.alibaba.baichuan.trade.biz.login.AlibcLogin.getInstance().isLogin()) {
            com.android.app.quanmama.utils.LogUtils.e("qmm_1", "showLogin");
            com.alibaba.baichuan.trade.biz.login.AlibcLogin.getInstance().showLogin(new AlibcLoginListener(this));
            return;
        }
        this.activity.showTbWebView();
    }
}

package com.android.app.quanmama.activity;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

/**
 * Login failure toasts the message from the callback. Success opens a fixed web page.
 */
class TaoKeLogoutCallback implements AlibcLoginCallback {
    final TaoKeLogoutClickListener holder;

    TaoKeLogoutCallback(TaoKeLogoutClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(int code, String msg) {
        holder.activity.showShortToast(msg);
    }

    @Override
    public void onSuccess(int i, String s, String s1) {
        holder.activity.skipToWebPage("https://m.taobao.com", null);
    }
}

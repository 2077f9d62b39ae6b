/*
 * Logs the user out of the Alibaba trade SDK on click, reporting the result to a
 * TaoKeLogoutCallback, and closes the activity's check-code dialog right after starting the
 * logout, without waiting for the callback.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.android.app.quanmama.utils.DialogUtils;

class TaoKeLogoutClickListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;
    TaoKeLogoutClickListener(TaoKeDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new TaoKeLogoutCallback(this));
        DialogUtils.closeDialog(activity.checkCodeDialog);

    }
}

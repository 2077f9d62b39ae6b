/*
 * Coupon click on PddDetailActivity. A logged-out user is sent to LoginActivity, and a logged-in
 * user gets showSkipDialog with the detail model and the ticket's URL.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailModel;
import com.android.app.quanmama.bean.TaoKeTicketModel;
import com.android.app.quanmama.bean.UserInfoModle;

/**
 * 拼多多券类点击
 */
class PddTicketClickListener implements View.OnClickListener {
    final PddDetailActivity activity;
    final TaoKeDetailModel detailModel;
    final TaoKeTicketModel ticketModel;

    PddTicketClickListener(PddDetailActivity activity, TaoKeDetailModel detailModel, TaoKeTicketModel ticketModel) {
        this.activity = activity;
        this.detailModel = detailModel;
        this.ticketModel = ticketModel;
    }

    @Override
    public void onClick(View view) {
        // Login is checked on each click rather than when the listener is built, so a user who
        // logs in and returns can proceed on the next click.
        if (!UserInfoModle.isLogin(this.activity)) {
            this.activity.openActivity(LoginActivity.class);
        } else {
            this.activity.showSkipDialog(this.detailModel, this.ticketModel.getTicket_url());
        }
    }
}

/*
 * Passes the TaoKeDetailModel captured at construction to TaoKeDetailActivity.addEventsToCalendar
 * when its view is clicked.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailModel;

class TaoKeDetailCalendarListener implements View.OnClickListener {
    final TaoKeDetailModel model;
    final TaoKeDetailActivity activity;

    TaoKeDetailCalendarListener(TaoKeDetailActivity taoKeDetailActivity, TaoKeDetailModel taoKeDetailModel) {
        this.activity = taoKeDetailActivity;
        this.model = taoKeDetailModel;
    }

    @Override
    public void onClick(View v) {
        this.activity.addEventsToCalendar(this.model);
    }
}

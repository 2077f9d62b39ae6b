/*
 * Relays text from a calendar action to the buy button of the row held by the click listener that
 * created this callback.
 */
package com.android.app.quanmama.adapter;

import com.android.app.quanmama.bean.CalendarModel;

class CalendarTextCallback implements CalendarModel.CalendarActionCallBack {
    final FanLiItemClickListener outer;

    CalendarTextCallback(FanLiItemClickListener fanLiItemClickListener) {
        outer = fanLiItemClickListener;
    }

    @Override
    public void calendarCallBack(String txt) {
        outer.holder.buyButton.setText(txt);
    }
}

/*
 * Buy-tip dialog button that records a one-day marker, closes the dialog and continues with the
 * buy for the captured model and position.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailModel;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;

class TaoKeDetailBuyTipListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;
    final TaoKeDetailModel model;
    final int position;

    TaoKeDetailBuyTipListener(TaoKeDetailActivity activity, TaoKeDetailModel model, int position) {
        this.activity = activity;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Same key as the no-tip button, but saved through the timed helper with value 2 instead
        // of stored plainly with 0.
        TimedRecordUtils.saveDataForOneDay(activity,
                "time_to_buy_tip_dialog_show_new", "2");
        DialogUtils.closeDialog(activity.timeToBuyDialog);
        activity.handleBuyClick(model, position);
    }
}

/*
 * Dialog button that stores 0 under the buy-tip key, closes the time-to-buy dialog and proceeds
 * with the buy action.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailModel;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.PreferenceUtils;

class TaoKeDetailNoTipListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;
    final TaoKeDetailModel model;
    final int position;

    TaoKeDetailNoTipListener(TaoKeDetailActivity activity, TaoKeDetailModel model, int position) {
        this.activity = activity;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Written with plain PreferenceUtils rather than the timed helper, so no expiry is set
        // here.
        PreferenceUtils.putString(activity,
                "time_to_buy_tip_dialog_show_new", "0");
        DialogUtils.closeDialog(activity.timeToBuyDialog);
        activity.handleBuyClick(model, position);
    }
}

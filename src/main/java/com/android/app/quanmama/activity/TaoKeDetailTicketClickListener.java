/*
 * Handles a tap on the coupon ticket in TaoKeDetailActivity. Depending on the limit model and
 * platform, the tap does nothing, opens the ticket URL directly or runs the general buy flow.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailActionModel;
import com.android.app.quanmama.bean.TaoKeDetailModel;

class TaoKeDetailTicketClickListener implements View.OnClickListener {
    final TaoKeDetailModel model;
    final TaoKeDetailActivity activity;

    TaoKeDetailTicketClickListener(TaoKeDetailActivity taoKeDetailActivity, TaoKeDetailModel taoKeDetailModel) {
        this.activity = taoKeDetailActivity;
        this.model = taoKeDetailModel;
    }

    @Override
    public void onClick(View v) {
        TaoKeDetailActionModel actionModel = this.model.getLimitModel();
        // Limit types "1", "2" and "4" block the tap entirely. Any other type, such as "3", or a
        // null limit type falls through.
        if (actionModel != null && ("1".equals(actionModel.getLimitType()) || "2".equals(actionModel.getLimitType()) || "4".equals(actionModel.getLimitType()))) {
            return;
        }
        // Pdd goods with no limit model buy straight from the ticket URL; everything else goes
        // through handleBuyClick with code 10.
        if (this.activity.isPddPlatform && actionModel == null) {
            this.activity.openWithFallback(this.model, this.model.getTicket().getTicket_url());
        } else {
            this.activity.handleBuyClick(this.model, 10);
        }
    }
}

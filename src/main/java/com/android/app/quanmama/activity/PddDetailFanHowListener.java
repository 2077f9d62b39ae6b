/*
 * Click handler that opens the model's getArticle_fan_how address through
 * PddDetailActivity.skipToWebPage with no extras; the value is read when clicked, not when
 * constructed.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailModel;

class PddDetailFanHowListener implements View.OnClickListener {
    final PddDetailActivity activity;
    final TaoKeDetailModel model;

    PddDetailFanHowListener(PddDetailActivity pddDetailActivity, TaoKeDetailModel taoKeDetailModel) {
        this.activity = pddDetailActivity;
        this.model = taoKeDetailModel;
    }

    @Override
    public void onClick(View v) {
        this.activity.skipToWebPage(this.model.getArticle_fan_how(), null);
    }
}

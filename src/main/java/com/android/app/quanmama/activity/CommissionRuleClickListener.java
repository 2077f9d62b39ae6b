/*
 * Click handler on the share screen that builds the commission-rule dialog from the share model's
 * rule name and title, keeps it in the activity's mainDialog field and shows it.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaokeShareModle;
import com.android.app.quanmama.utils.DialogUtils;

class CommissionRuleClickListener implements View.OnClickListener {

    final TaoKeShareActivity activity;
    final TaokeShareModle modle;

    CommissionRuleClickListener(final TaoKeShareActivity taoKeShareActivity,
            final TaokeShareModle shareModle) {
        this.activity = taoKeShareActivity;
        this.modle = shareModle;
    }

    @Override
    public void onClick(View v) {
        // Kept on the activity, not in a local, because CommissionRuleOkListener closes the dialog
        // by reading activity.mainDialog through this listener.
        activity.mainDialog = DialogUtils.createCommissionRuleDialog(activity, modle.getCommission_rule_name(),
                modle.getCommission_rule_title(), "知道了", new CommissionRuleOkListener(this));
        DialogUtils.showDialog(activity.mainDialog);
    }

}

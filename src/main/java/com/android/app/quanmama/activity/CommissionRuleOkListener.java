/*
 * OK-button handler for the commission-rule dialog: it reaches the share activity through the
 * click listener that built it and closes the dialog stored in that activity's mainDialog field.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class CommissionRuleOkListener implements View.OnClickListener {

    final CommissionRuleClickListener owner;

    CommissionRuleOkListener(final CommissionRuleClickListener commissionRuleClickListener) {
        this.owner = commissionRuleClickListener;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(owner.activity.mainDialog);
    }

}

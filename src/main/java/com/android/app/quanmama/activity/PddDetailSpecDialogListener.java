package com.android.app.quanmama.activity;

import android.content.DialogInterface;

import com.android.app.quanmama.utils.DialogUtils;

class PddDetailSpecDialogListener implements DialogInterface.OnClickListener {
    final String[] items;
    final PddDetailActivity activity;

    PddDetailSpecDialogListener(PddDetailActivity pddDetailActivity, String[] items) {
        this.activity = pddDetailActivity;
        this.items = items;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // which indexes items, so items must list the dialog entries in the same order.
        String goodsSign = this.items[which];
        // The cancel entry only closes the dialog; any other entry is sent as an error comment with
        // that value.
        if (!"取消".equals(goodsSign)) {
            this.activity.sendErrorComment(goodsSign);
        }
        DialogUtils.closeDialog(this.activity.couponErrorDialog);
    }
}

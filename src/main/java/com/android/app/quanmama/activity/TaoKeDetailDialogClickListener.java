package com.android.app.quanmama.activity;

import android.content.DialogInterface;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeDetailDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final TaoKeDetailActivity activity;
    final String options[];

    TaoKeDetailDialogClickListener(TaoKeDetailActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    /**
     * which is the clicked option's index. Every option except the fixed-string one is passed on, and
     * the dialog closes either way.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        String option = options[which];
        if (!"\u53D6\u6D88".equals(option))
            activity.requestFeedback(option);
        DialogUtils.closeDialog(activity.couponErrorDialog);
    }
}

package com.android.app.quanmama.activity;

import android.content.DialogInterface;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeDetailDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final TaoKeDetailActivity activity;
    final String options[];

    TaoKeDetailDialogClickListener(TaoKeDetailActivity activity, String as[]) {
        this.activity = activity;
        options = as;
    }

    /**
     * i is the clicked option's index. Every option except the fixed-string one is passed on, and
     * the dialog closes either way.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        String s = options[i];
        if (!"\u53D6\u6D88".equals(s))
            activity.requestFeedback(s);
        DialogUtils.closeDialog(activity.couponErrorDialog);
    }
}

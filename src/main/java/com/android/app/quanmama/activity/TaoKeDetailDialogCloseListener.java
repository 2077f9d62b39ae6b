/*
 * Closes TaoKeDetailActivity's checkCodeDialog through DialogUtils. The field is read at click
 * time, so the dialog current at that moment is the one closed.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeDetailDialogCloseListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;

    TaoKeDetailDialogCloseListener(TaoKeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(activity.checkCodeDialog);
    }
}

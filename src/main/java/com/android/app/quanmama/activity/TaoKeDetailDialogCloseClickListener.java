/*
 * Closes TaoKeDetailActivity's calendar permission dialog through DialogUtils on a tap and does
 * nothing else.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeDetailDialogCloseClickListener implements android.view.View.OnClickListener {
    
    TaoKeDetailDialogCloseClickListener(TaoKeDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        DialogUtils.closeDialog(activity.calendarPermissionDialog);
    }

    final TaoKeDetailActivity activity;
}

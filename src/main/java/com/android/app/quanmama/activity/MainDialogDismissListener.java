/*
 * Closes the main screen's exit dialog on click and resets its state.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class MainDialogDismissListener implements View.OnClickListener {
    final MainActivity activity;

    MainDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing unless the dialog exists and is showing; the reference and exitTipShown are
        // reset together so both read as no tip shown.
        if (activity.exitDialog != null && activity.exitDialog.isShowing()) {
            DialogUtils.closeDialog(activity.exitDialog);
            activity.exitDialog = null;
            activity.exitTipShown = false;
        }
    }
}

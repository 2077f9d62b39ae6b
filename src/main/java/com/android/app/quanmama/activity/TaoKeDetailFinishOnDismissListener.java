/*
 * Finishes the detail screen when the dialog is dismissed, but only if the message it was built
 * with is MSG_DETAIL_LINK; any other message leaves the screen open.
 */
package com.android.app.quanmama.activity;

import android.content.DialogInterface;
import android.os.Message;

class TaoKeDetailFinishOnDismissListener implements android.content.DialogInterface.OnDismissListener {
    final TaoKeDetailActivity activity;
    final Message message;

    TaoKeDetailFinishOnDismissListener(TaoKeDetailActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        if (message.what == TaoKeDetailActivity.MSG_DETAIL_LINK)
            activity.finish();
    }
}

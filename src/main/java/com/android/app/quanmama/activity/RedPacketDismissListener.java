/*
 * Finishes the red packet activity whenever its dialog is dismissed, so closing the dialog also
 * leaves the screen.
 */
package com.android.app.quanmama.activity;

import android.content.DialogInterface;

class RedPacketDismissListener implements android.content.DialogInterface.OnDismissListener {
    final RedPacketActivity activity;

    RedPacketDismissListener(RedPacketActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}

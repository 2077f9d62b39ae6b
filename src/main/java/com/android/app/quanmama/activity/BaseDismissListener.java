/*
 * Resets the activity's coin-task state when the dialog closes for any reason: it drops the
 * coinTaskDialog reference and sets coinTaskWhat back to 0.
 */
package com.android.app.quanmama.activity;

import android.content.DialogInterface;

class BaseDismissListener implements DialogInterface.OnDismissListener
{
    private final BaseActivity activity;

    BaseDismissListener(final BaseActivity ctx)
    {
        activity=ctx;
    }

    public void onDismiss(DialogInterface dialog)
    {
        activity.coinTaskDialog = null;
        activity.coinTaskWhat = 0;
    }
}

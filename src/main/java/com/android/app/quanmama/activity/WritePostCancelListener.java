/*
 * Cancel click that closes the exit dialog first and then finishes WritePostActivity.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WritePostCancelListener implements View.OnClickListener
{
    private final WritePostActivity activity;

    WritePostCancelListener(final WritePostActivity ctx)
    {
        activity=ctx;
    }

    public void onClick(View v)
    {
        DialogUtils.closeDialog(activity.exitDialog);
        activity.finish();
    }
}

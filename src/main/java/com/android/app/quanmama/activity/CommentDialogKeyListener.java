package com.android.app.quanmama.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.android.app.quanmama.utils.DialogUtils;

/**
 * Back-key handler for a QuanYouHui dialog.
 */
class CommentDialogKeyListener implements DialogInterface.OnKeyListener
{
    private final QuanYouHuiDetailActivity activity;
    private final Dialog dialog;

    CommentDialogKeyListener(final QuanYouHuiDetailActivity ctx, final Dialog dlg)
    {
        activity=ctx;
        dialog=dlg;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent)
    {
        // Back closes the dialog and is consumed. The listener fires for both the down and up
        // events. Other keys return false and go to default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            DialogUtils.closeDialog(dialog);
            return true;
        }
        return false;
    }
}

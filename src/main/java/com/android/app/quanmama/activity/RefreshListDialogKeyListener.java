/*
 * Dialog key listener that closes the dialog given to the constructor when Back is pressed and
 * consumes the event. All other keys return false, so they pass on.
 */
package com.android.app.quanmama.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.android.app.quanmama.utils.DialogUtils;

class RefreshListDialogKeyListener implements DialogInterface.OnKeyListener
{
    private final RefreshListActivity activity;
    private final Dialog dialog;

    RefreshListDialogKeyListener(final RefreshListActivity activity, final Dialog dialog)
    {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent)
    {
        // Only the key code is checked, not the key action, so this branch runs for both the press
        // and the release of Back.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            DialogUtils.closeDialog(dialog);
            return true;
        }
        return false;
    }
}

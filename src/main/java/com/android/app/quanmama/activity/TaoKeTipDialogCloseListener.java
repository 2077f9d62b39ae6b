/*
 * Click handler that closes activity.timeToBuyDialog, reaching the activity through the
 * TaoKeFanliTipClickListener that created the dialog.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class TaoKeTipDialogCloseListener implements View.OnClickListener
{
    private final TaoKeFanliTipClickListener holder;

    TaoKeTipDialogCloseListener(TaoKeFanliTipClickListener wrapper)
    {
        holder=wrapper;
    }

    @Override
    public void onClick(View view)
    {
        DialogUtils.closeDialog(holder.activity.timeToBuyDialog);
    }
}

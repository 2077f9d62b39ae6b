/*
 * Click handler that closes FanLiWebActivity's popup menu through DialogUtils.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class FanLiWebPopupCloseListener implements View.OnClickListener
{
    private final FanLiWebActivity activity;

    FanLiWebPopupCloseListener(final FanLiWebActivity ctx)
    {
        activity=ctx;
    }

    @Override
    public void onClick(View view)
    {
        DialogUtils.closePopUpWindow(activity.popupMenu);
    }
}

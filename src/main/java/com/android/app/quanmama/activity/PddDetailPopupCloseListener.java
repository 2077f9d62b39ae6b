/*
 * Click handler that closes PddDetailActivity's menu popup through DialogUtils, with no other
 * effect.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class PddDetailPopupCloseListener implements View.OnClickListener
{
    private final PddDetailActivity activity;

    PddDetailPopupCloseListener(final PddDetailActivity ctx)
    {
        activity=ctx;
    }

    @Override
    public void onClick(View view)
    {
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }
}

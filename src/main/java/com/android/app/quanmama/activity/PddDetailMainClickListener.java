/*
 * Menu click that opens the main page with no extra argument and then closes PddDetailActivity's
 * menu popup.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class PddDetailMainClickListener implements View.OnClickListener
{
    private final PddDetailActivity activity;

    PddDetailMainClickListener(final PddDetailActivity ctx)
    {
        activity=ctx;
    }

    @Override
    public void onClick(View view)
    {
        activity.skipToMain(null);
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }
}

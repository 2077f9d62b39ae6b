/*
 * Menu click that opens the Pdd search page with a null argument and then closes
 * PddDetailActivity's menu popup.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class PddDetailSearchClickListener implements View.OnClickListener
{
    private final PddDetailActivity activity;

    PddDetailSearchClickListener(final PddDetailActivity ctx)
    {
        activity=ctx;
    }

    @Override
    public void onClick(View view)
    {
        activity.skipToSearchPageForPdd(null);
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }
}

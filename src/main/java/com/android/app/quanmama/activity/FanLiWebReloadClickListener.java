/*
 * Click handler that reloads the page, hides headFinishView and then closes the popup menu.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class FanLiWebReloadClickListener implements View.OnClickListener
{
    private final FanLiWebActivity activity;

    FanLiWebReloadClickListener(final FanLiWebActivity ctx)
    {
        activity=ctx;
    }

    @Override
    public void onClick(View view)
    {
        activity.webView.reload();
        // INVISIBLE, unlike GONE, keeps the view's space in the layout, so the header does not
        // shift.
        activity.headFinishView.setVisibility(View.INVISIBLE);
        DialogUtils.closePopUpWindow(activity.popupMenu);
    }
}

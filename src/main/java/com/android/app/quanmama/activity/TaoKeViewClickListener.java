package com.android.app.quanmama.activity;

import android.view.View;

/**
 * Single listener shared by several views.
 */
class TaoKeViewClickListener implements View.OnClickListener
{
    private final TaoKeDetailActivity activity;

    TaoKeViewClickListener(final TaoKeDetailActivity ctx)
    {
        activity=ctx;
    }

    @Override
    public void onClick(View view)
    {
        // Opens the more menu below the clicked view.
        activity.showMoreMenu(view);
    }
}

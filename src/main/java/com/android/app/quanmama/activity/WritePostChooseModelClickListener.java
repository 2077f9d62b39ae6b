/*
 * Click that hides the emoji container if it is visible, then opens ChooseDynamicModelActivity
 * with the intent extras and request code 3.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WritePostChooseModelClickListener implements View.OnClickListener
{
    private final WritePostActivity activity;

    WritePostChooseModelClickListener(final WritePostActivity ctx)
    {
        activity=ctx;
    }

    public void onClick(View v)
    {
        // Checking isShown() first means the visibility is only changed when the container is
        // actually on screen.
        if (activity.faceContainer.isShown())
            activity.faceContainer.setVisibility(View.GONE);
        activity.openActivity(ChooseDynamicModelActivity.class, activity.intentExtras, 3);
    }
}

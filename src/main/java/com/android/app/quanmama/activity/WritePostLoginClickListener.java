/*
 * Click handler that starts the upload only when checkLoggedIn(0, activity) returns true.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WritePostLoginClickListener implements View.OnClickListener
{
    private final WritePostActivity activity;

    WritePostLoginClickListener(final WritePostActivity ctx)
    {
        activity=ctx;
    }

    public void onClick(View v)
    {
        if(activity.checkLoggedIn(0, activity))
            activity.startUpload();
    }
}

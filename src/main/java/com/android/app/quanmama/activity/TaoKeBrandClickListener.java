package com.android.app.quanmama.activity;

import android.view.View;

class TaoKeBrandClickListener implements android.view.View.OnClickListener {
    
    TaoKeBrandClickListener(TaoKeBrandActivity taokebrandactivity) {
        activity = taokebrandactivity;
    }

    /**
     * Passes the tapped view to access$3200 so one listener can serve several views.
     */
    public void onClick(View view) {
        TaoKeBrandActivity.access$3200(activity, view);
    }

    final TaoKeBrandActivity activity;
}

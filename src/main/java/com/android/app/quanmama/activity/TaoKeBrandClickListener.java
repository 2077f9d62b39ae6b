package com.android.app.quanmama.activity;

import android.view.View;

class TaoKeBrandClickListener implements android.view.View.OnClickListener {
    
    TaoKeBrandClickListener(TaoKeBrandActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the more menu below the tapped view.
     */
    public void onClick(View view) {
        activity.showPopupWindow(view);
    }

    final TaoKeBrandActivity activity;
}

package com.android.app.quanmama.activity;

import android.view.View;

/**
 * Opens the more menu of PddDetailActivity below the clicked view.
 */
class PddDetailClickListener implements View.OnClickListener {
    final PddDetailActivity activity;

    PddDetailClickListener(PddDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMenuPopup(view);
    }
}

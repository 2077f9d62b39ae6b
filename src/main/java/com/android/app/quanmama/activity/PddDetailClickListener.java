package com.android.app.quanmama.activity;

import android.view.View;

/**
 * Forwards every click to PddDetailActivity.onActionClick along with the clicked view.
 */
class PddDetailClickListener implements View.OnClickListener {
    final PddDetailActivity activity;

    PddDetailClickListener(PddDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onActionClick(view);
    }
}

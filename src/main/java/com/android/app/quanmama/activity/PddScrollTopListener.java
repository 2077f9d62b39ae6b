package com.android.app.quanmama.activity;

import android.view.View;

class PddScrollTopListener implements View.OnClickListener {
    final PddDetailActivity activity;

    PddScrollTopListener(PddDetailActivity a) { this.activity = a; }

    @Override
    public void onClick(View v) {
        activity.layoutManager.scrollToPositionWithOffset(0, -activity.contentHeight);
        activity.scrollY = activity.contentHeight;
        activity.onScrollChanged(activity.scrollY);
    }
}

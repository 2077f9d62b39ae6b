package com.android.app.quanmama.activity;

import android.view.View;

class PddScrollFaListener implements View.OnClickListener {
    final PddDetailActivity activity;

    PddScrollFaListener(PddDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.layoutManager.scrollToPositionWithOffset(0, -activity.recommendOffset);
        activity.scrollY = activity.recommendOffset;
        activity.onScrollChanged(activity.scrollY);
    }
}

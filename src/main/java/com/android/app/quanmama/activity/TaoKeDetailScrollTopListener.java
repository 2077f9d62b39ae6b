package com.android.app.quanmama.activity;

import android.view.View;

class TaoKeDetailScrollTopListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;

    TaoKeDetailScrollTopListener(TaoKeDetailActivity taoKeDetailActivity) {
        this.activity = taoKeDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.layoutManager.scrollToPositionWithOffset(0, 0);
        // scrollOffset is reset to 0 so that onScrollChanged matches the list, which is now at the
        // top.
        this.activity.scrollOffset = 0;
        this.activity.onScrollChanged(this.activity.scrollOffset);
    }
}

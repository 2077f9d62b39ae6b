package com.android.app.quanmama.activity;

import android.view.View;

class ShareHideClickListener implements View.OnClickListener {
    final TaoKeShareActivity activity;

    ShareHideClickListener(TaoKeShareActivity owner) {
        this.activity = owner;
    }
    public void onClick(View view) {
        // This hides the full-screen viewer, turns swipe-back on again and resets
        // the pager to the first image.
        this.activity.fullscreenLayout.setVisibility(View.GONE);
        this.activity.setSwipeBackEnable(true);
        this.activity.imageViewPager.setCurrentItem(0);
    }
}

package com.android.app.quanmama.activity;

import android.view.View;

/**
 * 图片项点击后全屏显示对应图片
 */
class TaoKeShareItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final TaoKeShareActivity activity;

    TaoKeShareItemClickListener(TaoKeShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long j) {
        // Grid item i maps to pager page i+1, so item 0 opens page 1, and the list must hold more
        // than i+1 images. Swipe-back stays off while fullscreen.
        if (this.activity.productImages == null || this.activity.productImages.size() <= 0 || this.activity.productImages.size() <= i + 1) {
            return;
        }
        this.activity.imageViewPager.setCurrentItem(i + 1, false);
        this.activity.fullscreenLayout.setVisibility(0);
        this.activity.setSwipeBackEnable(false);
    }
}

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
    public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
        // Grid item position maps to pager page position+1, so item 0 opens page 1, and the list must
        // hold more than position+1 images. Swipe-back stays off while fullscreen.
        if (this.activity.productImages == null || this.activity.productImages.size() <= 0 || this.activity.productImages.size() <= position + 1) {
            return;
        }
        this.activity.imageViewPager.setCurrentItem(position + 1, false);
        this.activity.fullscreenLayout.setVisibility(View.VISIBLE);
        this.activity.setSwipeBackEnable(false);
    }
}

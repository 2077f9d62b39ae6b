/*
 * On each page selection it updates the counter text and binds the save button to that page; the
 * scroll callbacks do nothing.
 */
package com.android.app.quanmama.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 页码切换时更新页码文本与保存按钮的监听
 */
class TaoKeSharePageChangeListener implements ViewPager.OnPageChangeListener {
    final TaoKeShareActivity activity;

    TaoKeSharePageChangeListener(TaoKeShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are 0-based, so page 0 of 5 shows "1/5". The total is read from the pager's
        // adapter each time.
        this.activity.imageLocationView.setText((position + 1) + "/" + this.activity.imageViewPager.getAdapter().getCount());
        this.activity.saveImageView.setOnClickListener(new TaoKeShareImageDownloadListener(this, position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

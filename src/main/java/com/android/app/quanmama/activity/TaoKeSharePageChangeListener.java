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
    public void onPageScrolled(int i, float f, int i2) {
    }

    /**
     * The page index is zero-based, so page 0 of 5 shows "1/5". The save listener is replaced on
     * each change, so saving always uses the current page.
     */
    @Override
    public void onPageSelected(int i) {
        this.activity.imageLocationView.setText((i + 1) + "/" + this.activity.imageViewPager.getAdapter().getCount());
        this.activity.saveImageView.setOnClickListener(new TaoKeShareImageDownloadListener(this, i));
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}

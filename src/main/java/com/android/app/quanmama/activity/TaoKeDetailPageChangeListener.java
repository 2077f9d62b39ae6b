/*
 * Keeps the detail image slider's indicator and its n/total text in step with the selected page.
 */
package com.android.app.quanmama.activity;

import com.android.app.quanmama.wedget.viewimage.Tricks.ViewPagerEx;

class TaoKeDetailPageChangeListener implements ViewPagerEx.PageChangeListener {
    final TaoKeDetailActivity activity;
    final String[] pictures;

    TaoKeDetailPageChangeListener(TaoKeDetailActivity activity, String[] pictures) {
        this.activity = activity;
        this.pictures = pictures;
    }

    @Override
    public void onPageSelected(int position) {
        activity.sliderIndicator.onPageSelected(position);
        // Position is wrapped by the picture count: with 5 pictures, position 7 gives 7%5+1 = 3,
        // shown as 3/5; pictures must not be empty.
        activity.pageIndexText.setText(
                (position % pictures.length + 1) + "/" + pictures.length);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

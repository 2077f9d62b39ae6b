package com.android.app.quanmama.fragment.main;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the channel tab strip on the page the pager shows.
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectColumn(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Keeps KdjBarFragment's bar in step with its ViewPager. On each page change it scrolls the bar,
 * moves the selection to the new index and marks that item's view selected. If the view does not
 * exist yet, it hands off to the fragment's scrollRunnable.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.executor.TaskExecutor;

class KdjPageChangeListener implements ViewPager.OnPageChangeListener {
    final KdjBarFragment fragment;

    KdjPageChangeListener(KdjBarFragment kdjBarFragment) {
        this.fragment = kdjBarFragment;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // Keeps the selected tab about two places from the left edge. For example, page 5 scrolls
        // the bar to position 3; pages 0 to 2 scroll it to the start.
        if (position <= 2) {
            this.fragment.layoutManager.scrollToPosition(0);
        } else {
            this.fragment.layoutManager.scrollToPositionWithOffset(position - 2, 0);
        }
        this.fragment.deselectCurrent();
        this.fragment.selectedIndex = position;
        this.fragment.barAdapter.selectedPosition = this.fragment.selectedIndex;
        // A tag click sets loaded when it changes the page and then calls selectCurrent itself, so
        // the flag is consumed here and the selection step is skipped.
        if (this.fragment.loaded) {
            this.fragment.loaded = false;
            return;
        }
        // If the item view is not bound yet, scrollRunnable is executed through TaskExecutor.
        View currentView = this.fragment.barAdapter.viewGroup.get(this.fragment.selectedIndex);
        if (currentView != null) {
            currentView.setSelected(true);
        } else {
            TaskExecutor.execute(this.fragment.scrollRunnable);
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Keeps the tab row in step with the pager. On each page change it scrolls the row, clears the old
 * tab's mark and records the new index in the activity and the adapter. When the new tab's view
 * isn't built yet, selection is handed to the activity's delayedTask.
 */
package com.android.app.quanmama.activity;

import app.executor.TaskExecutor;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

class BarPageChangeListener implements ViewPager.OnPageChangeListener {
    final BarActivity activity;

    BarPageChangeListener(BarActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // A negative popupOffsetX means the offset is not known yet, so it is computed on the
        // first page change.
        if (activity.popupOffsetX < 0)
            activity.computePopupOffset();
        // From page 3 on, tab position-2 is placed at the offset. For example, page 5 puts tab 3 at
        // popupOffsetX.
        if (position > 2)
            activity.linearLayoutManager.scrollToPositionWithOffset(position - 2, activity.popupOffsetX);
        else
            activity.linearLayoutManager.scrollToPosition(0);
        activity.deselectTab();
        activity.selectedIndex = position;
        activity.barAdapter.selectedPosition = activity.selectedIndex;
        // loaded is true only right after a tab tap that already marked its view; that one change
        // skips selection and clears the flag, while swipes select here or through the delayed
        // task.
        if (!activity.loaded) {
            View view = activity.barAdapter.viewGroup.get(activity.selectedIndex);
            if (view != null)
                view.setSelected(true);
            else
                TaskExecutor.execute(activity.delayedTask);
        } else {
            activity.loaded = false;
        }
    }
}

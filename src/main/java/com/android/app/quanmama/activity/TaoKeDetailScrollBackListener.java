/*
 * Scrolls TaoKeDetailActivity's list so that item 0 sits contentHeight pixels above the top, then
 * sets scrollOffset to the same value. For example, a contentHeight of 500 puts item 0 at -500 and
 * scrollOffset at 500.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class TaoKeDetailScrollBackListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;

    TaoKeDetailScrollBackListener(TaoKeDetailActivity taoKeDetailActivity) {
        this.activity = taoKeDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.layoutManager.scrollToPositionWithOffset(0, -this.activity.contentHeight);
        this.activity.scrollOffset = this.activity.contentHeight;
        this.activity.onScrollChanged(this.activity.scrollOffset);
    }
}

/*
 * Returns PddDetailActivity's list to the top: it scrolls to position 0 offset by -contentHeight,
 * sets scrollY to contentHeight, and passes that value to onScrollChanged.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class PddScrollTopListener implements View.OnClickListener {
    final PddDetailActivity activity;

    PddScrollTopListener(PddDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.layoutManager.scrollToPositionWithOffset(0, -activity.contentHeight);
        activity.scrollY = activity.contentHeight;
        activity.onScrollChanged(activity.scrollY);
    }
}

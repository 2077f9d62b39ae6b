/*
 * Jumps the PddDetailActivity list to its first item at offset 0 and resets scrollY to 0. It then
 * calls onScrollChanged so that views tied to the scroll position match the top.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class PddDetailScrollTopListener implements View.OnClickListener {
    final PddDetailActivity activity;

    PddDetailScrollTopListener(PddDetailActivity pddDetailActivity) {
        this.activity = pddDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.layoutManager.scrollToPositionWithOffset(0, 0);
        this.activity.scrollY = 0;
        this.activity.onScrollChanged(this.activity.scrollY);
    }
}

/*
 * Touch listener on WebNewsActivity that updates lastTipTime, clears tipDisabled, and counts taps
 * toward starting a task timer. A tap is a down/up pair that moves less than 20 dp on each axis.
 * The timer starts when progress is at least 80% of max, clickTipIndex has reached linkClickLimit,
 * and touchCount has reached touchClickLimit. Returning false leaves the event to the view.
 */
package com.android.app.quanmama.activity;

import android.view.MotionEvent;
import android.view.View;

import com.android.app.quanmama.utils.CommonUtils;

class WebNewsTouchListener implements View.OnTouchListener {
    final WebNewsActivity activity;

    WebNewsTouchListener(WebNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The timestamp is updated on every event, not only on down, and a set tipDisabled is
        // cleared with hideTip.
        this.activity.lastTipTime = System.currentTimeMillis();
        if (this.activity.tipDisabled) {
            this.activity.tipDisabled = false;
            this.activity.hideTip();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.lastTipTime = System.currentTimeMillis();
            this.activity.downX = motionEvent.getX();
            this.activity.downY = motionEvent.getY();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && Math.abs(motionEvent.getX() - this.activity.downX) < CommonUtils.dip2px(this.activity, 20.0f) && Math.abs(motionEvent.getY() - this.activity.downY) < CommonUtils.dip2px(this.activity, 20.0f)) {
            this.activity.touchCount++;
            // The 80% bar uses integer math: with a max of 100 it is 80, so progress 79 fails and
            // 80 passes. Every qualifying tap after that calls startTaskTimer again.
            if (this.activity.taskProgress.getCurrentProgress() >= (this.activity.taskProgress.getMaxProgress() * 8) / 10 && this.activity.clickTipIndex >= this.activity.linkClickLimit && this.activity.touchCount >= this.activity.touchClickLimit) {
                WebNewsActivity webNewsActivity = this.activity;
                webNewsActivity.startTaskTimer(webNewsActivity.taskRemainMillis);
            }
        }
        return false;
    }
}

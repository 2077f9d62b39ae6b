/*
 * Starts the red packet rain: swaps the background, hides the coming image, begins the fall,
 * counts taps and starts the rain timer.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.R;

class RedPacketStartRunnable implements Runnable {
    final RedPacketActivity activity;

    RedPacketStartRunnable(RedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rainLayout.setBackgroundResource(R.drawable.rprain_bg_two);
        activity.comingImage.setVisibility(View.INVISIBLE);
        activity.redRainView.startRain(); /* 开始降落 */
        // Each tap on a falling packet bumps the activity's rainCount through this runnable's
        // activity reference.
        activity.redRainView.setOnRedPacketClickListener(new RedPacketTapListener(this));
        // 7秒倒计时
        activity.rainTimer = new RedPacketActivity.RedPacketCountDownTimer(7000,
                activity.countdownMillis, activity);
        activity.rainTimer.start();
    }
}

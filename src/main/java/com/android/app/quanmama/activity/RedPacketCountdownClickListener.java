/*
 * Start-button handler for the red packet screen: removes the pulsing button and launches an image
 * countdown.
 */
package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.ImageView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.ImageCountDownTimer;

class RedPacketCountdownClickListener implements View.OnClickListener {
    final RedPacketActivity activity;

    RedPacketCountdownClickListener(RedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 停止动画并隐藏按钮
        activity.pulseAnimation.cancel();
        activity.startButton.clearAnimation();
        activity.startButton.setVisibility(View.GONE);
        // A new timer is built on each click from 5000 ms, the activity's countdownMillis and the
        // iv_downtime image, and kept in pausedTimer so other code can reach it.
        activity.pausedTimer = new ImageCountDownTimer(activity, 5000L, activity.countdownMillis,
                (ImageView) activity.findViewById(R.id.iv_downtime), 3L);
        activity.pausedTimer.start(); /* 倒计时开始 */
    }
}

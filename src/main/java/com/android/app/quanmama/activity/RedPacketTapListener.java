/*
 * Counts taps on falling red packets by incrementing the activity's rainCount, reached through the
 * starting runnable; the tapped packet itself is ignored.
 */
package com.android.app.quanmama.activity;

import com.android.app.quanmama.bean.RedPacketModle;
import com.android.app.quanmama.view.RedPacketView;

class RedPacketTapListener implements RedPacketView.RedPacketClickListener {
    final RedPacketStartRunnable starter;

    RedPacketTapListener(RedPacketStartRunnable starter) {
        this.starter = starter;
    }

    @Override
    public void onRedPacketClickListener(RedPacketModle redPacketModle) {
        starter.activity.rainCount++;
    }
}

/*
 * Handles a tap on the red packet poster: for web targets it appends the tap count to the address,
 * then runs the packet's action and closes the screen.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.StringUtils;

class RedPacketItemClickListener implements View.OnClickListener {
    final RedPacketActivity activity;
    /**
     * Address captured on the first web click, so later clicks never stack extra parameters.
     */
    private String baseSubValue;

    RedPacketItemClickListener(RedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 点击海报后根据redPacket中的跳转信息进行跳转
        if ("web".equals(activity.redPacket.getSub_type())
                && !StringUtils.isEmpty(activity.redPacket.getSub_value())) {
            // 当subType为web时，需要将点击次数传递到新的网页中
            if (baseSubValue == null) {
                baseSubValue = activity.redPacket.getSub_value();
            }
            // With no ? in the base and rainCount 12 this gives base?clickTime=12; otherwise
            // base&clickTime=12.
            if (!baseSubValue.contains("?")) {
                // This edits redPacket in place, always starting from the address seen on the first click.
                activity.redPacket.setSub_value(baseSubValue
                        + "?clickTime=" + activity.rainCount);
            } else {
                activity.redPacket.setSub_value(baseSubValue
                        + "&clickTime=" + activity.rainCount);
            }
        }
        // When checkBannerLogin returns true, the action and finish are both skipped.
        if (!activity.checkBannerLogin(activity.redPacket, 1)) {
            activity.hotCategoryClickAction(activity.redPacket);
            activity.finish();
        }
    }
}

/*
 * Starts order confirmation: sets a 20-second countdown, hides both check images and shows the
 * progress text. It then posts the first tick to the handler and sends the order-check request.
 */
package com.android.app.quanmama.activity;

import android.os.Message;
import android.view.View;

class TaoKeOrderConfirmClickListener implements View.OnClickListener
{
    private final TaoKeDetailActivity activity;

    TaoKeOrderConfirmClickListener(TaoKeDetailActivity ctx)
    {
        activity=ctx;
    }

    public void onClick(View v)
    {
        // The check images are hidden by GONE below, so isShown() is false during a countdown and
        // a second click does nothing.
        if (activity.fanliCheckLeftImage.isShown())
        {
            activity.orderCheckCountdown = 20; //设置倒计时
            activity.fanliCheckLeftImage.setVisibility(View.GONE); //关闭订单检查按钮图片
            activity.fanliCheckRightImage.setVisibility(View.GONE);
            // With the countdown at 20, this reads "正在确认订单...(20秒)".
            activity.fanliStrText.setText("正在确认订单...("+activity.orderCheckCountdown+"秒)"); //设置提示文字

            //启动定时器
            Message msg = activity.messageHandler.obtainMessage();
            msg.what = TaoKeDetailActivity.MSG_ORDER_CHECK_TICK;
            // The first tick is delivered one second from now.
            activity.messageHandler.sendMessageDelayed(msg, 1000);

            activity.requestOrderCheck();
        }
    }
}

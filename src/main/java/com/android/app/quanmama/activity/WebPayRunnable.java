/*
 * Runs an Alipay PayTask for orderInfo and takes the result string that pay returns. It then sends
 * that string to the handler as REQUEST_ALIPAY_RESULT, where the payment outcome is handled.
 */
package com.android.app.quanmama.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class WebPayRunnable implements Runnable {
    final WebActivity activity;
    final String orderInfo;

    WebPayRunnable(WebActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    public void run() {
        String result = (new PayTask(activity)).pay(orderInfo, true);
        Message message = activity.messageHandler.obtainMessage();
        message.what = WebActivity.REQUEST_ALIPAY_RESULT;
        message.obj = result;
        activity.messageHandler.sendMessage(message);
    }
}

/*
 * Callback for the Alibaba Baichuan trade SDK that reports results only through short toasts and
 * only when Constdata.QMM_SHOW_LOG is true; otherwise both success and failure pass silently.
 */
package com.android.app.quanmama.activity;

import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.android.app.quanmama.bean.Constdata;

class TradeCallbackAdapter implements AlibcTradeCallback {

    final BaseActivity activity;

    TradeCallbackAdapter(final BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (Constdata.QMM_SHOW_LOG) {
            // The toast carries the SDK's error code and message as received.
            activity.showShortToast("电商SDK出错,错误码=" + code + " / 错误消息=" + msg);
        }
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult tradeResult) {
        if (Constdata.QMM_SHOW_LOG) {
            activity.showShortToast("调用成功");
        }
    }
}

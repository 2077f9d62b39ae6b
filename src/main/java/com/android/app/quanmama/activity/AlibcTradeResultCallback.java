/*
 * Shows the result of an Alibc trade call as a short toast on the activity held by the owning
 * SkipToTaobaoClickListener, but only while Constdata.QMM_SHOW_LOG is on. With logging off, both
 * callbacks do nothing.
 */
package com.android.app.quanmama.activity;

import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.android.app.quanmama.bean.Constdata;

//结果回调
class AlibcTradeResultCallback implements AlibcTradeCallback
{
    /**
     * Result callback for a trade page opened by SkipToTaobaoClickListener.
     */
    private final SkipToTaobaoClickListener owner;

    AlibcTradeResultCallback(SkipToTaobaoClickListener ctx)
    {
        owner=ctx;
    }

    @Override
    public void onFailure(int code, String msg)
    {
        // The failure toast includes the SDK's error code and message unchanged.
        if(Constdata.QMM_SHOW_LOG)
            owner.owner.showShortToast("电商SDK出错,错误码="+code+" / 错误消息="+msg);
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult alibcTradeResult)
    {
        if(Constdata.QMM_SHOW_LOG)
            owner.owner.showShortToast("调用成功");
    }
}

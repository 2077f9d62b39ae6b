package com.android.app.quanmama.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.HashMap;

/**
 * Opens a URL through AlibcTrade. owner receives the result toasts and activity hosts the page;
 * the two may be different activities.
 */
class SkipToTaobaoClickListener implements Runnable
{
    final BaseActivity owner;
    private final BaseActivity activity;
    private final String url;
    private final AlibcShowParams showParams;
    private final AlibcTaokeParams taokeParams;

    SkipToTaobaoClickListener(final BaseActivity owner, final BaseActivity activity, final String url, final AlibcShowParams showParams
            , final AlibcTaokeParams taokeParams)
    {
        this.owner=owner;
        this.activity=activity;
        this.url=url;
        this.showParams=showParams;
        this.taokeParams=taokeParams;
    }

    @Override
    public void run()
    {
        // It uses fresh default web and chrome clients and an empty extra-parameter map. Results
        // go to AlibcTradeResultCallback, which reaches owner.
        AlibcTrade.openByUrl(activity, "", url, null, new WebViewClient(),
                new WebChromeClient(), showParams, taokeParams, new HashMap<String, String>()
                , new AlibcTradeResultCallback(this));
    }
}

// Stand-in for Alibaba Baichuan (not served by any registry): the SDK holds nothing to release.
package com.alibaba.baichuan.android.trade;

public class AlibcTradeSDK {
    public static void destory() {
    }
}

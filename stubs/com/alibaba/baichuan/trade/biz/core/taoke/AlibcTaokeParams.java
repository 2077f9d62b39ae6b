// Stand-in for Alibaba Baichuan (not served by any registry): affiliate ids of a trade page; nothing reads them here.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }
}

// Stand-in for Alibaba Baichuan (not served by any registry): what to do when the shopping app can't be opened.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}

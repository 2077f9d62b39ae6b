// Stand-in for Alibaba Baichuan (not served by any registry): how a trade page is opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}

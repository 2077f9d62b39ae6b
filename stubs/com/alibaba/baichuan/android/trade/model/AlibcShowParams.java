// Stand-in for Alibaba Baichuan (not served by any registry): how a trade page is shown; the stand-in reads the client app and the fail mode.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {
    private String clientType = "taobao";
    private AlibcFailModeType nativeOpenFailedMode;

    public void setOpenType(OpenType openType) {
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setBackUrl(String backUrl) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
        this.nativeOpenFailedMode = mode;
    }

    public String getClientType() {
        return clientType;
    }

    public AlibcFailModeType getNativeOpenFailedMode() {
        return nativeOpenFailedMode;
    }
}

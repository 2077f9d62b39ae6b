package com.android.app.quanmama.activity;

import java.util.HashMap;

/**
 * Reports the read of a goods detail (user action "401") when the page closes.
 */
class TaoKeDetailStayRunnable implements Runnable {
    final TaoKeDetailActivity activity;

    TaoKeDetailStayRunnable(TaoKeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("postSysNo", activity.couponDetailSysNo);
        params.put("isSuperCoupon", "1");
        activity.initUserActionHttpHelper(params, "401");
    }
}

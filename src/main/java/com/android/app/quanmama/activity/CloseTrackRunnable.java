package com.android.app.quanmama.activity;

import java.util.HashMap;

/**
 * Reports the read of a deal detail (user action "401") when the page closes.
 */
class CloseTrackRunnable implements Runnable {
    final QuanYouHuiDetailActivity activity;

    CloseTrackRunnable(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("postSysNo", activity.articleId);
        params.put("isSuperCoupon", "0");
        activity.initUserActionHttpHelper(params, "401");
    }
}

package com.android.app.quanmama.activity;

import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.NetworkHelper;

import java.util.HashMap;

class BannerClickMonitorTask implements Runnable {
    final BaseActivity activity;
    final HashMap params;
    final String url;

    BannerClickMonitorTask(BaseActivity activity, HashMap params, String url) {
        this.activity = activity;
        this.params = params;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            HashMap<String, String> map = ApiUrls.getRequestParams(activity, params);
            NetworkHelper.postByHttpURLConnection(url, map);
        } catch (Exception e) {
            // Failures are ignored.
        }
    }
}

package com.android.app.quanmama.activity;

import android.util.Log;

class WebSkipToJdListener implements Runnable {
    final WebActivity activity;
    final String kelperData;

    WebSkipToJdListener(WebActivity activity, String kelperData) {
        this.activity = activity;
        this.kelperData = kelperData;
    }

    public void run() {
        try {
            // The result is stored on the activity. If building it throws, kelperTask keeps its
            // previous value and only a log line is written.
            activity.kelperTask = activity.getKelperTask(activity, kelperData, activity.kelperParam, activity.openAppAction);
            return;
        } catch (Exception e) {
            Log.e("jd_open", String.valueOf(e.getMessage()));
        }
    }
}

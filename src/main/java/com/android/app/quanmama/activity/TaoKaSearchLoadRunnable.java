/*
 * Background task that fetches search tips from the built URL, parses them through the activity
 * and posts them as a MSG_TIP message to the activity's handler. A null parse result or any
 * exception marks a tip error instead, and no message is sent in that case.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.os.Message;

import com.android.app.quanmama.network.NetworkHelper;

import java.util.LinkedList;

class TaoKaSearchLoadRunnable implements Runnable {
    final TaoKaSearchActivity activity;
    final StringBuilder urlBuilder;

    TaoKaSearchLoadRunnable(TaoKaSearchActivity activity, StringBuilder builder) {
        this.activity = activity;
        this.urlBuilder = builder;
    }

    public void run() {
        try {
            String data = NetworkHelper.getByHttpURLConnection(urlBuilder.toString(), null, false, 2000, false);
            LinkedList parseTips = activity.parseTips(data);
            if (parseTips == null) {
                activity.markTipError();
                return;
            }
            Bundle bundle = new Bundle();
            // The keys are used exactly as spelled here, including requset_ok, so any reader of
            // this bundle must use the same spelling.
            bundle.putBoolean("requset_ok", true);
            bundle.putString("error_code", "0");
            Message message = activity.messageHandler.obtainMessage();
            bundle.putSerializable("tips", parseTips);
            message.setData(bundle);
            message.what = TaoKaSearchActivity.MSG_TIP;
            activity.messageHandler.sendMessage(message);
            return;
        } catch (Exception e) {
            activity.markTipError();
        }

    }
}

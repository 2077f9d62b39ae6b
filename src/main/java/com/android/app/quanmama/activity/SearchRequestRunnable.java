/*
 * Fetches search suggestions in a posted task. It requests the URL held in the builder, parses the
 * reply into a tip list and sends that list to the activity's message handler.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.os.Message;

import com.android.app.quanmama.network.NetworkHelper;

import java.util.LinkedList;

class SearchRequestRunnable implements Runnable {
    final QuanSearchActivity activity;
    final StringBuilder builder;

    SearchRequestRunnable(QuanSearchActivity activity, StringBuilder builder) {
        this.activity = activity;
        this.builder = builder;
    }
    public void run() {
        try {
            String result = NetworkHelper.getByHttpURLConnection(builder.toString(), null, false, 2000, false);
            LinkedList tips = this.activity.parseSearchTips(result);
            // A null parse result is treated like a thrown exception: both record a load failure,
            // and no message is sent.
            if(tips==null){
                this.activity.saveTipLoadFailure();
            }
            else{
                Bundle data=new Bundle();
                data.putBoolean("requset_ok", true);
                data.putString("error_code", "0");
                Message msg = this.activity.messageHandler.obtainMessage(QuanSearchActivity.MSG_SEARCH_TIP);
                data.putSerializable("tips", tips);
                msg.setData(data);
                // The handler gets the tips under the "tips" key, together with the ok flag and
                // error code "0".
                msg.what = QuanSearchActivity.MSG_SEARCH_TIP;
                this.activity.messageHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            this.activity.saveTipLoadFailure();
        }
    }
}

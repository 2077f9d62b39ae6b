/*
 * Fetches a bitmap from imageUrl and hands it to the web activity's handler as a message with what
 * = 1.
 */
package com.android.app.quanmama.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.android.app.quanmama.utils.CommonUtils;

class WebBitmapLoader implements Runnable {
    final WebActivity activity;
    final String imageUrl;

    WebBitmapLoader(WebActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // The bitmap goes in obj unchecked; sendMessage delivers it on the thread of the handler's
        // looper.
        Bitmap bitmap = CommonUtils.getbitmap(imageUrl);
        Message msg = activity.messageHandler.obtainMessage();
        msg.what = 1;
        msg.obj = bitmap;
        activity.messageHandler.sendMessage(msg);
    }
}

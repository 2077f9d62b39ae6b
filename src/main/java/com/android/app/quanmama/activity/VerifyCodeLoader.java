package com.android.app.quanmama.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.app.quanmama.utils.CommonUtils;

/**
 * 下载图片字节并解码后，通过 {@code messageHandler} 投递。
 */
class VerifyCodeLoader implements Runnable {
    final QuanYouHuiDetailActivity activity;

    VerifyCodeLoader(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * This is a blocking download. The result reaches the UI only through messageHandler as what
     * 7, with the Bitmap in obj. A null download or undecodable bytes post nothing, so the
     * receiver gets no failure signal.
     */
    @Override
    public void run() {
        byte[] httpByte = CommonUtils.getHttpByte(this.activity.buildVerifyCodeUrl(), this.activity);
        if (httpByte != null) {
            try {
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(httpByte, 0, httpByte.length);
                if (decodeByteArray != null) {
                    android.os.Message message = this.activity.messageHandler.obtainMessage();
                    message.what = QuanYouHuiDetailActivity.MSG_VERIFY_CODE;
                    message.obj = decodeByteArray;
                    message.setData(null);
                    this.activity.messageHandler.sendMessage(message);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}

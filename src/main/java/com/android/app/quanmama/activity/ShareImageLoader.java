package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.os.Message;

import com.android.app.quanmama.bean.ShareModle;
import com.android.app.quanmama.utils.CommonUtils;

//获取分享图片，交给 handler 处理
class ShareImageLoader implements java.lang.Runnable {
    
    ShareImageLoader(QuanYouHuiDetailActivity activity, ShareModle share) {
        this.activity = activity;
        this.share = share;
    }

    /**
     * Both paths send message 6 with the share model; only success sets obj, so the handler must
     * accept a null bitmap.
     */
    public void run() {
        try {
            android.graphics.Bitmap bitmap = CommonUtils.getbitmap(share.getImg());
            Message message = activity.messageHandler.obtainMessage(QuanYouHuiDetailActivity.MSG_SHARE_READY);
            message.obj = bitmap;
            android.os.Bundle bundle = new Bundle();
            bundle.putSerializable("model", share);
            message.setData(bundle);
            activity.messageHandler.sendMessage(message);
        }
        catch(java.lang.Exception exception) {
            // Any failure, even a failed image load, still sends the message, so sharing goes on
            // without the image.
            Message message = activity.messageHandler.obtainMessage(QuanYouHuiDetailActivity.MSG_SHARE_READY);
            android.os.Bundle bundle = new Bundle();
            bundle.putSerializable("model", share);
            message.setData(bundle);
            activity.messageHandler.sendMessage(message);
        }
    }

    final QuanYouHuiDetailActivity activity;
    final ShareModle share;
}

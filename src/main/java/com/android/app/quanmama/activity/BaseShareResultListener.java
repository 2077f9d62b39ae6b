/*
 * Forwards each share SDK outcome to BaseActivity.shareAction as a success flag plus a message: a
 * result passes true with "ok", a cancel passes false with an empty message, and an error passes
 * false with the throwable's text.
 */
package com.android.app.quanmama.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

//媒体分享结果回调
class BaseShareResultListener implements com.umeng.socialize.UMShareListener {
    
    BaseShareResultListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onCancel(SHARE_MEDIA share_media) {
        activity.shareAction(share_media, false, "");
    }

    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        activity.shareAction(share_media, false, throwable.toString());
    }

    public void onResult(SHARE_MEDIA share_media) {
        activity.shareAction(share_media, true, "ok");
    }

    /**
     * Start is ignored, so shareAction only ever sees final outcomes.
     */
    public void onStart(SHARE_MEDIA share_media) {
    }

    final BaseActivity activity;
}

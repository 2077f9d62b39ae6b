/*
 * Long-press handler on WebActivity's web view that offers the pressed image for sharing.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.ShareModle;
import com.tencent.smtt.sdk.URLUtil;
import com.tencent.smtt.sdk.WebView;

class WebActivityImageLongClickListener implements View.OnLongClickListener {
    final WebActivity activity;

    WebActivityImageLongClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Each reject case returns false, which leaves the long press unhandled so the view's
        // default handling can still run.
        if (!this.activity.longClickEnabled) {
            return false;
        }
        WebView.HitTestResult result = this.activity.webView.getHitTestResult();
        if (result == null) {
            return false;
        }
        int type = result.getType();
        if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
            return false;
        }
        switch (type) {
            case WebView.HitTestResult.IMAGE_TYPE:
            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                String imgUrl = result.getExtra();
                // Only image hits whose URL is http, https or a data URL are shared, through
                // startShare with the argument "2" and showMedia set to "1". Other images fall out
                // of the switch and return false.
                if (imgUrl != null && (URLUtil.isHttpsUrl(imgUrl) || URLUtil.isHttpUrl(imgUrl) || URLUtil.isDataUrl(imgUrl))) {
                    ShareModle shareModle = new ShareModle();
                    shareModle.setShowMedia("1");
                    shareModle.setImg(imgUrl);
                    this.activity.startShare(shareModle, "2");
                    return true;
                }
        }
        return false;
    }
}

/*
 * Closes the skip-app dialog, reports a tracking event built from the model, then opens url in an
 * external app when allowed, else loads fallbackUrl in the in-app web page.
 */
package com.android.app.quanmama.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.TaoKeDetailModel;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.StringUtils;

class TaoKeDetailOpenRunnable implements Runnable {
    final TaoKeDetailActivity activity;
    final TaoKeDetailModel model;
    final String url;
    final String fallbackUrl;

    TaoKeDetailOpenRunnable(TaoKeDetailActivity activity,
                            TaoKeDetailModel model, String url, String fallbackUrl) {
        this.activity = activity;
        this.model = model;
        this.url = url;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void run() {
        DialogUtils.closeDialog(activity.skipAppDialog);
        Bundle bundle = new Bundle();
        // A new banner carries the model's click and show tracking and title, because the tracking
        // call takes a banner model.
        BannerModle trackBanner = new BannerModle();
        trackBanner.setClick_track(model.getClick_track());
        trackBanner.setShow_track(model.getShow_track());
        trackBanner.setBanner_title(model.getTitle());
        activity.setUmengTrack(trackBanner, null, true);
        // The external route needs all three: a non-empty url, the checked scheme prefix and the
        // named package installed; failing any goes to fallbackUrl.
        if (!StringUtils.isEmpty(url) &&
                url.startsWith("pddopen") &&
                DeviceInfoUtils.checkApkExist(activity, "com.xunmeng.pinduoduo")) {

            // If starting the VIEW intent throws, the catch also falls back to the web page with
            // the same empty bundle.
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                activity.skipToWebPage(fallbackUrl, bundle);
            }
        } else {
            activity.skipToWebPage(fallbackUrl, bundle);
        }
    }
}

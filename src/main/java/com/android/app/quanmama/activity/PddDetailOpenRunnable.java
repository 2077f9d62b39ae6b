/*
 * Runnable that closes the skip dialog, records Umeng tracking from the detail model's track
 * fields and title, and then opens the target. pddUrl is opened through an ACTION_VIEW intent only
 * when it starts with "pddopen" and a specific app package is installed. In every other case, and
 * when starting the activity throws, the model's no-user URL opens in the web page with an empty
 * bundle.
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

class PddDetailOpenRunnable implements Runnable {
    final PddDetailActivity activity;
    final TaoKeDetailModel detailModel;
    final String pddUrl;

    PddDetailOpenRunnable(PddDetailActivity activity, TaoKeDetailModel model, String pddUrl) {
        this.activity = activity;
        this.detailModel = model;
        this.pddUrl = pddUrl;
    }

    public void run() {
        DialogUtils.closeDialog(activity.skipDialog);
        Bundle bundle = new Bundle();
        BannerModle bm = new BannerModle();
        bm.setClick_track(detailModel.getClick_track());
        bm.setShow_track(detailModel.getShow_track());
        bm.setBanner_title(detailModel.getTitle());
        activity.setUmengTrack(bm, null, true);
        // For example, an http URL, or a pddopen URL when the package is absent, goes straight to
        // the web page.
        if (StringUtils.isEmpty(pddUrl) || !pddUrl.startsWith("pddopen") || !DeviceInfoUtils.checkApkExist(activity, "com.xunmeng.pinduoduo")) {
            activity.skipToWebPage(detailModel.getUrl_no_user(), bundle);
            return;
        }

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pddUrl)));
            return;
        } catch (Exception e) {
            activity.skipToWebPage(detailModel.getUrl_no_user(), bundle);
            return;
        }
    }
}

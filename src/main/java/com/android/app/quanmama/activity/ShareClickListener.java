/*
 * Share-button handler for the detail screen: it always records a share click, then requests share
 * info when a detail model is loaded, and otherwise shows the activity's existing share dialog.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final TaoKeDetailActivity activity;

    ShareClickListener(final TaoKeDetailActivity taoKeDetailActivity) {
        this.activity = taoKeDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.trackClick("分享");
        if (activity.detailModel != null) {
            activity.requestShareInfo();
        } else {
            activity.showShareDialog(activity.shareDialog);
        }
    }
}

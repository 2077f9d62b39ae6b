package com.android.app.quanmama.activity;

import android.view.View;

class DownLoadTaskResetClickListener implements View.OnClickListener {
    final DownLoadTaskActivity activity;

    DownLoadTaskResetClickListener(DownLoadTaskActivity downLoadTaskActivity) {
        this.activity = downLoadTaskActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Hides the error page before reloading, so the detail shows again.
        this.activity.netErrorPage.setVisibility(View.GONE);
        this.activity.loadDetail();
    }
}

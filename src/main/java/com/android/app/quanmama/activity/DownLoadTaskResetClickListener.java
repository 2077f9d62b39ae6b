package com.android.app.quanmama.activity;

import android.view.View;

class DownLoadTaskResetClickListener implements View.OnClickListener {
    final DownLoadTaskActivity activity;

    DownLoadTaskResetClickListener(DownLoadTaskActivity downLoadTaskActivity) {
        this.activity = downLoadTaskActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Hides the error page (8 is View.GONE) before reloading, so the detail shows again.
        this.activity.netErrorPage.setVisibility(8);
        this.activity.loadDetail();
    }
}

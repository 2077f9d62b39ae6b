/*
 * Drives the download task button from DownLoadTaskActivity's downloadState. Depending on the
 * state, a click starts or restarts the download through downloadManager, installs the file, or
 * calls the page's downloadApp script. lastProgressState records the last state acted on, so
 * repeated clicks in state 1 or 3 do not start the download again.
 */
package com.android.app.quanmama.activity;

import android.os.Build;
import android.view.View;

import com.android.app.quanmama.utils.FileUtils;

class DownLoadTaskButtonClickListener implements View.OnClickListener {
    final DownLoadTaskActivity activity;

    DownLoadTaskButtonClickListener(DownLoadTaskActivity downLoadTaskActivity) {
        this.activity = downLoadTaskActivity;
    }

    @Override
    public void onClick(View v) {
        // State 0 and any value outside -1 to 4 do nothing.
        switch (this.activity.downloadState) {
            case -1:
                this.activity.showShortToast("您已经安装过此应用，换个任务试试看吧。");
                return;
            case 0:
            default:
                return;
            case 1:
                // Example: the first click in state 1 starts the URL and sets lastProgressState to
                // 1. A second click before the state changes returns at once.
                if (this.activity.downloadState != this.activity.lastProgressState) {
                    this.activity.downloadManager.start(this.activity.fileInfo.getUrl());
                    this.activity.lastProgressState = this.activity.downloadState;
                    return;
                }
                return;
            case 2:
                FileUtils.install(this.activity.fileInfo.getFilePath(), this.activity);
                // After installing, the state becomes 4, so the next click takes the open branch.
                this.activity.downloadState = 4;
                this.activity.downloadInfoText.setText("点击打开");
                return;
            case 3:
                if (this.activity.downloadState != this.activity.lastProgressState) {
                    this.activity.downloadManager.restart(this.activity.fileInfo.getUrl());
                    this.activity.lastProgressState = this.activity.downloadState;
                    return;
                }
                return;
            case 4:
                // KITKAT is Android 4.4, and older systems get a toast instead of the script call.
                // If checkDownloadState does not return 1, the button is redrawn from the current
                // state.
                if (1 == this.activity.checkDownloadState()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        this.activity.detailWebView.loadUrl("JavaScript:downloadApp()");
                        return;
                    } else {
                        this.activity.showShortToast("手机安卓系统版本低于4.4,不支持此功能！");
                        return;
                    }
                } else {
                    this.activity.refreshButtonState();
                    return;
                }
        }
    }
}

package com.android.app.quanmama.service;

import android.app.Service;

import com.android.app.quanmama.utils.FileUtils;

import org.xutils.common.Callback;

import java.io.File;

/** Installs the downloaded update, then stops the service. */
class ServiceDownloadCallback implements Callback.ProgressCallback<File> {
    final Service service;
    final int startId;

    ServiceDownloadCallback(Service service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onSuccess(File result) {
        if (result != null && result.length() > 0) {
            FileUtils.install(result.getPath(), service);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
        service.stopSelf(startId);
    }
}

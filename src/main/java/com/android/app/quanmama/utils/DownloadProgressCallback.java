/*
 * Relays xUtils download progress into a DownloadNotifier's notification and hands the outcome to
 * a DownloadCallback. Each update edits the notifier's shared builder and then calls
 * updateNotification to repost it. Success marks the notification done before passing on the file
 * and the notifier's download info. Errors are forwarded with the exception's hash code as the
 * code.
 */
package com.android.app.quanmama.utils;

import java.io.File;

import org.xutils.common.Callback;

class DownloadProgressCallback implements Callback.ProgressCallback<File> {
	final DownloadNotifier notifier;
	final DownloadNotifier.DownloadCallback callback;

	DownloadProgressCallback(DownloadNotifier notifier, DownloadNotifier.DownloadCallback callback) {
		this.notifier = notifier;
		this.callback = callback;
	}

    @Override
    public void onWaiting() {}

    @Override
    public void onStarted() {}

    @Override
	public void onLoading(long total, long current, boolean isDownloading) {
    	// An unknown total (zero or negative) shows an indeterminate bar.
    	if (total <= 0) {
    		notifier.builder.setProgress(0, 0, true);
    		notifier.updateNotification();
    		return;
    	}
    	// For example, 750 of 1000 bytes sets progress 75 of a maximum of 100.
    	int progress = (int) (current * 1.0 / total * 100);
    	notifier.builder.setProgress(100, progress, false);
		notifier.updateNotification();
    }

	@Override
	public void onSuccess(File result) {
		// A maximum of 0 with indeterminate false removes the progress bar from the notification.
		notifier.builder.setContentText("下载完成").setProgress(0, 0 ,false);
		notifier.updateNotification();
    	callback.OnSuccess(result, notifier.downloadInfo);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		callback.onFailure(ex, ex.hashCode(), ex.getMessage());
    }

    @Override
	public void onCancelled(Callback.CancelledException cex) {
    }

	@Override
	public void onFinished() {
	}
}

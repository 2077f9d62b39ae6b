/*
 * Receives xUtils download progress for an update APK and reflects it in a supplied progress bar
 * and status label. onLoading drives the bar. onSuccess checks the file and the installed version,
 * then switches the label to an install action and starts installation. onError hides the bar and
 * shows an error toast.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.app.quanmama.App;
import com.android.app.quanmama.bean.AppUpdateInfo;

import java.io.File;

import org.xutils.common.Callback;

class ApkDownloadCallback implements Callback.ProgressCallback<File> {
	final Context context;
	final AppUpdateInfo updateInfo;
	final TextView statusText;
	final ProgressBar progressBar;
	
	ApkDownloadCallback(Context context, AppUpdateInfo updateInfo, TextView statusText, ProgressBar progressBar) {
		this.context = context;
		this.updateInfo = updateInfo;
		this.statusText = statusText;
		this.progressBar = progressBar;
	}


	@Override
	public void onStarted() {
    }
    
    @Override
    public void onWaiting() {
    }

    @Override
	public void onLoading(long total, long current, boolean isDownloading) {
    	// A zero or negative total means the size is unknown, so the bar turns indeterminate and
    	// no percentage is computed.
    	progressBar.setIndeterminate(total <= 0);
    	if (total <= 0) {
    		return;
    	}
    	// Multiplying by 1.0 first keeps the division in floating point, so 512 of 2048 bytes
    	// gives 25 instead of truncating to 0.
    	int progress = (int) (current * 1.0 / total * 100);
    	progressBar.setProgress(progress);
    }

	@Override
	public void onSuccess(File result) {
		// A missing or empty file, or a downloaded version no newer than the installed one, ends
		// with the same error toast.
		if (null != result && 0 != result.length()) {
			if (CommonUtils.getVersionCode(App.getApp()) < updateInfo.getAppVersionCode()) {
		  		statusText.setVisibility(View.VISIBLE);
		  		// After success the label's tag holds the APK path.
		  		statusText.setTag(result.getAbsolutePath());
		  		statusText.setText("立即安装");
		  		progressBar.setVisibility(View.GONE);
		  		FileUtils.install(result.getPath(), context);
			} else {
				Toast.makeText(context, "下载文件错误", Toast.LENGTH_LONG).show();
			}
	  	} else {
	  		Toast.makeText(context, "下载文件错误", Toast.LENGTH_LONG).show();
	  	}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		progressBar.setVisibility(View.GONE);
		statusText.setVisibility(View.VISIBLE);
		Toast.makeText(context, "下载文件错误", Toast.LENGTH_LONG).show();
    }

    @Override
	public void onCancelled(Callback.CancelledException cex) {
    }

	@Override
	public void onFinished() {
	}
}

/*
 * Handles the upgrade button of an update dialog. A view tagged with a String path installs that
 * file directly. Otherwise, if a network is available, the download starts, with a confirmation
 * step when Wi-Fi is not in use. Update flag 1 downloads inside the dialog through
 * DialogUtils.startAppDownload, updating the given label and bar. Other flags close the dialog and
 * hand off to AppUpdateHelper.downloadUpdate.
 */
package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.AppUpdateInfo;
import com.android.app.quanmama.network.NetworkHelper;

class UpgradeClickListener implements View.OnClickListener {
	final Context context;
	final AppUpdateInfo updateInfo;
	final TextView statusText;
	final ProgressBar progressBar;
	final Dialog progressDialog;
	
	UpgradeClickListener(Context context, AppUpdateInfo updateInfo, TextView statusText,
			ProgressBar progressBar, Dialog progressDialog) {
		this.context = context;
		this.updateInfo = updateInfo;
		this.statusText = statusText;
		this.progressBar = progressBar;
		this.progressDialog = progressDialog;
	}

	
	/**
	 * Kept as a field so the anonymous listeners can close the confirmation dialog created in the
	 * same click.
	 */
	Dialog confirmDialog;
	@Override
	public void onClick(View v) {
		// Because the class is compared exactly, only a String tag counts as a path to install.
		if (null != v.getTag() && v.getTag().getClass() == String.class) {
			FileUtils.install(String.valueOf(v.getTag()), context);
			return;
		}
		
		if (NetworkHelper.isNetworkAvailable(context)) {
			// On mobile data the user is asked first. Both buttons close the confirmation dialog,
			// and continuing runs the same branch used on Wi-Fi.
			if (!NetworkHelper.isWifiDataEnable(context)) {
				confirmDialog = DialogUtils.createSureAndCancelDialog(context, "当前为移动网络，是否继续升级", "取消", "继续",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								DialogUtils.closeDialog(confirmDialog);
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
								if (updateInfo.getAppUpdateFlag() == 1) {
									DialogUtils.startAppDownload(statusText, progressBar, updateInfo, context, progressDialog);
								} else {
									DialogUtils.closeDialog(progressDialog);
									AppUpdateHelper.downloadUpdate(context, updateInfo);
								}
								DialogUtils.closeDialog(confirmDialog);
							}
						});
				DialogUtils.showDialog(confirmDialog);
				return;
			}
			
			if (updateInfo.getAppUpdateFlag() == 1) {
				DialogUtils.startAppDownload(statusText, progressBar, updateInfo, context, progressDialog);
			} else {
				DialogUtils.closeDialog(progressDialog);
				AppUpdateHelper.downloadUpdate(context, updateInfo);
			}
		} else {
			// With no network at all, only the not_network toast appears.
			Toast.makeText(context, context.getString(R.string.not_network), Toast.LENGTH_LONG).show();
		}
	}
	
}

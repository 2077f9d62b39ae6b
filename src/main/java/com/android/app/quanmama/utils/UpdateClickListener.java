/*
 * Click handler that uses state held by UpgradeClickListener. An update flag of 1 starts
 * DialogUtils' download with the status text and progress bar. Any other flag closes the progress
 * dialog and calls AppUpdateHelper.downloadUpdate. The confirm dialog closes either way.
 */
package com.android.app.quanmama.utils;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {

	final UpgradeClickListener holder;

	UpdateClickListener(UpgradeClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.updateInfo.getAppUpdateFlag() == 1) {
			DialogUtils.startAppDownload(holder.statusText,
					holder.progressBar, holder.updateInfo, holder.context,
					holder.progressDialog);
		} else {
			DialogUtils.closeDialog(holder.progressDialog);
			AppUpdateHelper
					.downloadUpdate(holder.context, holder.updateInfo);
		}

		DialogUtils.closeDialog(holder.confirmDialog);
	}

}
